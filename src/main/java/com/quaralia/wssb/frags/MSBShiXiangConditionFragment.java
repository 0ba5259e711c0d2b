/*
 * Shows an item's condition text: the "CONDITION" string under "UserArea" in the "detail" argument
 * is rendered as HTML in a WebView.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MSBShiXiangConditionFragment extends MOABaseFragment {

	private String detail = "";

	private WebView wv;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_shixiang_conditionfragment);
		getNbBar().hide();

		detail = getArguments().getString("detail");

		wv = (WebView) findViewById(R.id.sx_condition_wv);


		setContent();

	}

	private void setContent() {
		JsonObject js = new JsonParser().parse(detail).getAsJsonObject()
				.get("UserArea").getAsJsonObject();

		String condition = js.get("CONDITION").getAsString();


		// With a null base URL, relative links and images in the HTML have no page to resolve
		// against.
		wv.loadDataWithBaseURL(null, condition, "text/html", "utf-8", null);

	}

}
