package com.quaralia.wssb.actys;

import android.os.Bundle;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 中心简介: the hall's introduction, a string resource shown by the layout.
 */
public class MSBHallActivity extends MOABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_hall_activity);
		getNbBar().setNBTitle("中心简介");
	}
}
