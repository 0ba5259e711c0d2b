package com.quaralia.wssb.actys;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaralia.jdsb.frgs.JDMainFragment;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.frags.MSBMainFragment;
import com.quaralia.wssb.frags.MSBMineFragment;
import com.quaralia.wssb.frags.MSBSearchFragment;
import com.quaralia.wssb.v6.jiangdu.R;

/**
 * Main screen: four tabs (首页, 办事, 搜索, 我的) over one content area. A tab's fragment is
 * created on its first show and hidden, not destroyed, when another tab is chosen.
 */
public class MSBMainActivity extends MOABaseActivity implements View.OnClickListener {

	/**
	 * Set while the main screen lives; detail screens opened from a push check it on back.
	 */
	public static MSBMainActivity activity;

	private TextView[] tabs;
	private MOABaseFragment[] frags = new MOABaseFragment[4];
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setLayout(R.layout.msb_main_activity);
		// Each tab's fragment shows a bar of its own.
		getNbBar().hide();
		tabs = new TextView[] { (TextView) findViewById(R.id.msb_main_tab_home),
				(TextView) findViewById(R.id.msb_main_tab_bs),
				(TextView) findViewById(R.id.msb_main_tab_search),
				(TextView) findViewById(R.id.msb_main_tab_mine) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (v == tabs[i]) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(frags[current]);
		}
		if (frags[index] == null) {
			frags[index] = index == 0 ? new JDMainFragment() : index == 1 ? new MSBMainFragment()
					: index == 2 ? new MSBSearchFragment() : new MSBMineFragment();
			ft.add(R.id.msb_main_content, frags[index]);
		} else {
			ft.show(frags[index]);
		}
		ft.commit();
		current = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.daoqilan : R.color.list_text_gray));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this) {
			activity = null;
		}
	}
}
