/*
 * Scans a QR code from one camera shot. The camera intent starts as soon as the screen opens and
 * again on each tap of msb_capture_again. A decoded http or https address leaves for
 * MSBWebActivity. Any other text is shown in msb_capture_result, and a failed decode only toasts,
 * so the user can retake.
 */
package com.quaralia.wssb.qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: takes a picture through the camera intent and decodes a QR code in it. A web address
 * opens MSBWebActivity, other text is shown here.
 */
public class CaptureActivity extends MOABaseActivity implements View.OnClickListener {

	private static final int TAKE_PICTURE = 1001;
	private TextView tvResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_capture_activity);
		getNbBar().setNBTitle("扫一扫");
		tvResult = (TextView) findViewById(R.id.msb_capture_result);
		findViewById(R.id.msb_capture_again).setOnClickListener(this);
		takePicture();
	}

	private void takePicture() {
		// No EXTRA_OUTPUT: the camera returns a Bitmap in the "data" extra.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
	}

	@Override
	public void onClick(View v) {
		takePicture();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != TAKE_PICTURE) {
			return;
		}
		// A cancelled camera, or a reply without extras, closes the screen instead of leaving an
		// empty result view.
		if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
			finish();
			return;
		}
		String text = decode((Bitmap) data.getExtras().get("data"));
		if (text == null) {
			ToastUtil.toastShort(this, "未识别到二维码");
		} else if (text.startsWith("http://") || text.startsWith("https://")) {
			Intent intent = new Intent(this, MSBWebActivity.class);
			intent.putExtra("title", "扫描结果");
			intent.putExtra("url", text);
			startActivity(intent);
			finish();
		} else {
			tvResult.setText(text);
		}
	}

	/**
	 * Feeds the bitmap's ARGB pixels through RGBLuminanceSource and HybridBinarizer to
	 * MultiFormatReader with TRY_HARDER. With no format hint, the reader tries every format it
	 * supports. Returns the text, or null for a null bitmap.
	 */
	static String decode(Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
		} catch (Exception e) {
			// The reader throws when no code is found or it cannot be read, and every such failure
			// becomes null.
			return null;
		}
	}
}
