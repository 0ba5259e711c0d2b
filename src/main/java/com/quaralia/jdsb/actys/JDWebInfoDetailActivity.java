/*
 * Shows one information item whose id arrives in the "InfoGuid" extra. onCreate starts a
 * Task_GetCategoryDetail. refresh fills the title, publish time and HTML body from the returned
 * InfoDetailModel, and shows an attachment button when the item has attachments. The right nav
 * button opens the attachment list. Going back starts MSBMainActivity when its static activity
 * field is null.
 */
package com.quaralia.jdsb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.jdsb.action.JDWebAction;
import com.quaralia.jdsb.models.InfoDetailModel;
import com.quaralia.jdsb.tasks.Task_GetCategoryDetail;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.v6.jiangdu.R;

public class JDWebInfoDetailActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {

	private String InfoGuid;
	private InfoDetailModel model;

	@InjectView(R.id.jd_web_detail_title)
	TextView jdWebDetailTitle;
	@InjectView(R.id.jd_web_detail_time)
	TextView jdWebDetailTime;
	@InjectView(R.id.jd_web_detail_wv)
	WebView jdWebDetailWv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_jdweb_info_detail);
		getNbBar().setNBTitle("信息详情");
		InfoGuid = this.getIntent().getStringExtra("InfoGuid");
		InfoGuid = InfoGuid == null ? "" : InfoGuid;
		// JavaScript is turned on here, before refresh loads the HTML body.
		jdWebDetailWv.getSettings().setJavaScriptEnabled(true);

		getData();
	}

	private void getData() {
		showLoading();
		Task_GetCategoryDetail task = new Task_GetCategoryDetail(1, this);
		task.InfoGuid = InfoGuid;
		task.start();
	}

	@Override
	public void refresh(int taskId, Object object) {
		hideLoading();
		if (MOACommonAction.checkReturn(object, true, this)) {
			switch (taskId) {
				case 1:
					model = JDWebAction.getDetail(object);
					if (model != null) {
						jdWebDetailTitle.setText(model.Title);
						jdWebDetailTime.setText("发布时间: " + model.InfoDate);
						// The body is an HTML string, not a URL. With a null base URL it is
						// rendered as UTF-8 text/html.
						jdWebDetailWv.loadDataWithBaseURL(null, model.InfoContent, "text/html", "utf-8", null);
						// The attachment button stays hidden when AttachCount is null or "0". Any
						// other value, such as "3", shows 附件(3).
						if (model.AttachCount != null && !model.AttachCount.equals("0")) {
							getNbBar().nbRightText.setText("附件(" + model.AttachCount + ")");
							getNbBar().nbRightText.setVisibility(View.VISIBLE);
						}
					}
					break;
			}
		}
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		Intent intent = new Intent(this, MSBAttachListActivity.class);
		// Attachments are looked up by the item's ClientGuid, with an empty MaterialInstanceGuid.
		intent.putExtra("guid", model.ClientGuid);
		intent.putExtra("MaterialInstanceGuid", "");
		startActivity(intent);
	}

	@Override
	public void onNBBack() {
		super.onNBBack();
		if (MSBMainActivity.activity == null) {
			Intent intent = new Intent(this, MSBMainActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onNBBack();
		}
		// The back key still goes on to the default handling after onNBBack runs.
		return super.onKeyDown(keyCode, event);
	}
}
