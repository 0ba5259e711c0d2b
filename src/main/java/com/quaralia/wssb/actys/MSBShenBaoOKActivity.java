/*
 * Confirms a successful submission and sends the user to the main screen. The success button, the
 * navigation bar back action and the system back key all end in onClick. Both back handlers run
 * the superclass behavior first and then call onClick.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShenBaoOKActivity extends MOABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_shenbao_ok_activity);
		getNbBar().setNBTitle("提交成功");
	}
	
	@OnClick(R.id.msb_shenbao_sucess_btn)
	public void onClick()
	{
		Intent intent = new Intent(this, MSBMainActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onNBBack() {
		super.onNBBack();
		onClick();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onClick();
	}
}
