/*
 * Drives the 我的 tab. The name row shows the logged-in user or 登录, and each row's tap opens a
 * screen. Every row but msb_mine_sz goes to the login screen while the config flag isLogin is not
 * "1". The label is rebuilt from FrmDBService config on each resume and each time the tab is shown
 * again.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.jdsb.actys.JDZxTsActivity;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.actys.MSBSettingActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 我的: the login state and the personal entries. Personal entries open the login screen
 * while nobody is logged in; 设置 always opens.
 */
public class MSBMineFragment extends MOABaseFragment implements View.OnClickListener {

	/**
	 * Label of the name row. The row is also a click target, so it doubles as the login entry.
	 */
	private TextView tvName;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_mine_fragment);
		getNbBar().setNBTitle("我的");
		tvName = (TextView) findViewById(R.id.msb_mine_name);
		int[] ids = { R.id.msb_mine_name, R.id.msb_mine_bj, R.id.msb_mine_yy, R.id.msb_mine_zx,
				R.id.msb_mine_ts, R.id.msb_mine_zxts, R.id.msb_mine_sz };
		// The name row is in this list too. Logged out, it takes the login branch; logged in, it
		// reaches the final return and opens nothing.
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshState();
	}

	/**
	 * Showing a hidden tab does not call onResume, so the label is refreshed here as well.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refreshState();
		}
	}

	private boolean isLogin() {
		return FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1");
	}

	private void refreshState() {
		if (isLogin()) {
			tvName.setText(FrmDBService.getConfigValue(MSBConfigKeys.LoginUser));
		} else {
			tvName.setText("登录");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int id = v.getId();
		if (id == R.id.msb_mine_sz) {
			intent.setClass(getActivity(), MSBSettingActivity.class);
		} else if (!isLogin()) {
			intent.setClass(getActivity(), MSBLoginActivity.class);
		} else if (id == R.id.msb_mine_bj) {
			intent.setClass(getActivity(), MSBMyApplyListActivity.class);
		} else if (id == R.id.msb_mine_yy) {
			intent.setClass(getActivity(), MSBOwnAppointmentActivity.class);
		} else if (id == R.id.msb_mine_zx || id == R.id.msb_mine_ts) {
			intent.setClass(getActivity(), MSBOwnZiXunTouSuActivity.class);
			// The two rows open one screen and differ only by this type extra.
			intent.putExtra("type", id == R.id.msb_mine_zx ? "21" : "31");
		} else if (id == R.id.msb_mine_zxts) {
			intent.setClass(getActivity(), JDZxTsActivity.class);
		} else {
			return;
		}
		startActivity(intent);
	}
}
