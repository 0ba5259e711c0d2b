// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here): a plain view
// on which the map's status (centre and zoom), its markers (their icons, or a dot) and its info window
// are drawn; a tap is hit-tested against the info window and the markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		invalidate();
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xE9, 0xE5, 0xDC));
		for (Marker marker : map.getMarkers()) {
			Rect r = map.markerBounds(marker);
			Bitmap b = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
			if (b != null) {
				canvas.drawBitmap(b, r.left, r.top, null);
			} else {
				paint.setColor(Color.RED);
				canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
			}
		}
		InfoWindow window = map.getInfoWindow();
		if (window != null) {
			Rect r = map.infoWindowBounds(window);
			View v = window.bitmapDescriptor.getView();
			Bitmap b = window.bitmapDescriptor.getBitmap();
			canvas.save();
			canvas.translate(r.left, r.top);
			if (v != null) {
				v.draw(canvas);
			} else if (b != null) {
				canvas.drawBitmap(b, 0, 0, null);
			}
			canvas.restore();
		}
		MapStatus status = map.getMapStatus();
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
		canvas.drawText("中心 " + status.target + "  级别 " + status.zoom, 8, getHeight() - 8, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getX() - downX) <= slop && Math.abs(ev.getY() - downY) <= slop) {
				map.tap((int) ev.getX(), (int) ev.getY());
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
