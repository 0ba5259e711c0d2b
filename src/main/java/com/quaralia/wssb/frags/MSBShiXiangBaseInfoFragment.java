/*
 * Fills a base-information view from the JSON text in the "detail" argument: setContent parses it,
 * takes its "UserArea" object and maps that onto a model whose fields go into five labels.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.models.ShiXiangBaseInfoModel;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MSBShiXiangBaseInfoFragment extends MOABaseFragment {

	private String detail = "";

	private TextView tvTitle, tvBm, tvSxno, tvTime, tvSfqk;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_shixiang_baseinfofragment);

		// Throws here if the fragment was created without arguments.
		detail = getArguments().getString("detail");
		getNbBar().hide();

		tvTitle = (TextView) findViewById(R.id.sx_baseinfo_title);
		tvBm = (TextView) findViewById(R.id.sx_baseinfo_bm);
		tvSxno = (TextView) findViewById(R.id.sx_baseinfo_sxno);
		tvTime = (TextView) findViewById(R.id.sx_baseinfo_blsx);
		tvSfqk = (TextView) findViewById(R.id.sx_baseinfo_sfqk);

		setContent();
	}

	private void setContent() {

		// Needs the labels bound first; a reply without "UserArea" makes get return null and the
		// chained call throw.
		JsonObject js = new JsonParser().parse(detail).getAsJsonObject()
				.get("UserArea").getAsJsonObject();
		ShiXiangBaseInfoModel m = JsonUtil.DocumentJson(js, ShiXiangBaseInfoModel.class);
		tvTitle.setText(m.TaskName);
		tvBm.setText(m.OUName);
		tvSxno.setText(m.Item_ID);
		tvTime.setText(m.PROMISE_DAY);
		tvSfqk.setText(m.CHARGE_FLAG);
	}
}
