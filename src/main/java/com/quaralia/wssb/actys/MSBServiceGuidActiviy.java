/*
 * Shows a two-tab service guide in which both tabs share one list. Switching tabs only changes the
 * button colors, the indicator image and the "type" extra sent onward. currentPostion links the
 * pieces: changeTap sets it, and searchClick and onItemClick both read it, sending "20" for tab 0
 * and "10" otherwise. The incoming "from" extra is made non-null and forwarded unchanged to every
 * screen this one starts.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.MSBServiceGuidAdapter;
import com.quaralia.wssb.models.ServiceGuidModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.ArrayList;
import java.util.List;

public class MSBServiceGuidActiviy extends MOABaseActivity implements
		AdapterView.OnItemClickListener {

	@InjectView(R.id.msb_service_btn1)
	Button personBtn;
	@InjectView(R.id.msb_service_btn2)
	Button companyBtn;
	@InjectView(R.id.msb_service_iv1)
	ImageView personIv;
	@InjectView(R.id.msb_service_iv2)
	ImageView companyIv;
	@InjectView(R.id.msb_service_lv)
	ListView listView;
	@InjectView(com.quaralia.resource.R.id.etKeyWord)
	EditText searchEdit;
	
	
	private String comeFrom;

	/**
	 * Handed to the adapter in onCreate; no method in this class adds items to it.
	 */
	private List<ServiceGuidModel> serviceGuidModels = new ArrayList<ServiceGuidModel>();
	private MSBServiceGuidAdapter serviceGuidAdapter;
	
	/**
	 * Selected tab index, set only through changeTap; every outgoing intent derives its "type"
	 * extra from it.
	 */
	private int currentPostion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_service_guid_activiy);
		getNbBar().setNBTitle("服务指南");
		serviceGuidAdapter = new MSBServiceGuidAdapter(this, serviceGuidModels);
		comeFrom = getIntent().getStringExtra("from");
		// A missing "from" extra becomes "", so the later putExtra calls always pass a string.
		comeFrom = comeFrom == null?"":comeFrom;
		listView.setAdapter(serviceGuidAdapter);
		listView.setOnItemClickListener(this);
		// Starts on tab 0 so that currentPostion, the colors and the indicator agree before any
		// click.
		changeTap(0);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Reacts to the keyboard's search action or a search key event; event can be null
				// for IME actions, so it is checked before getKeyCode. Returning true consumes the
				// action, and any other action returns false.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
					searchClick();
					return true;
				}
				return false;
			}
		});
	}

	@OnClick(R.id.msb_service_btn1)
	public void personClick() {
		changeTap(0);
	}

	@OnClick(R.id.msb_service_btn2)
	public void companyClick() {
		changeTap(1);
	}

	@OnClick(com.quaralia.resource.R.id.btSearch)
	public void searchClick() {
		Intent intent = new Intent(this, MSBShiXiangActivty.class);
		// Example: after companyClick, currentPostion is 1, so "type" is "10"; the keyword is sent
		// as typed, even when empty.
		intent.putExtra("type", currentPostion == 0?"20":"10");
		intent.putExtra("keyWord", searchEdit.getText().toString());
		intent.putExtra("from", comeFrom);
		startActivity(intent);
	}

	private void changeTap(int postion) {
		currentPostion = postion;
		// A value other than 0 or 1 changes no colors or visibility but is still stored in
		// currentPostion.
		if (postion == 0) {
			personBtn.setTextColor(getResources().getColor(com.quaralia.resource.R.color.daoqilan));
			companyBtn.setTextColor(getResources().getColor(
					com.quaralia.resource.R.color.list_text_gray));
			personIv.setVisibility(View.VISIBLE);
			companyIv.setVisibility(View.GONE);
		} else if (postion == 1) {
			personBtn.setTextColor(getResources().getColor(
					com.quaralia.resource.R.color.list_text_gray));
			companyBtn.setTextColor(getResources().getColor(com.quaralia.resource.R.color.daoqilan));
			personIv.setVisibility(View.GONE);
			companyIv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MSBShiXiangTypeActivity.class);
		intent.putExtra("type",currentPostion == 0?"20":"10");
		intent.putExtra("from", comeFrom);
		// Rows 0 to 3 each set their own "type2" label and then start the same screen; any other
		// position starts nothing.
		switch (position) {
		case 0:
			intent.putExtra("type2", "按主题分类");
			startActivity(intent);
			break;
		case 1:
			intent.putExtra("type2", "按部门");
			startActivity(intent);
			break;
		case 2:
			intent.putExtra("type2", "按生命周期");
			startActivity(intent);
			break;
		case 3:
			intent.putExtra("type2", "按特定对象");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
