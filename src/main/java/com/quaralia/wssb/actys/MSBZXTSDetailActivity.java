/*
 * Shows the detail of one record fetched by the row GUID the caller passes in. onCreate reads that
 * extra, shows the loading view and starts a detail task with id 1. refresh hides the loading view
 * and, in the deal step, parses the JSON into a model and fills the name, question and reply
 * fields.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBZiXunTouSunAction;
import com.quaralia.wssb.models.ZXTSDetailModel;
import com.quaralia.wssb.task.Task_GetAuditConsultDetail;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

public class MSBZXTSDetailActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
	@InjectView(R.id.msb_question_name) TextView tvName;
	@InjectView(R.id.msb_question_answer) TextView tvAnswer;
	@InjectView(R.id.msb_question_content) TextView content;
	
	private String rowGuid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_zxtsdetail_activity);
		getNbBar().nbTitle.setText("详情");
		// The extra is read as is; no value is substituted when it is absent.
		rowGuid = getIntent().getStringExtra("rowGuid");
		showLoading();
		getData();
	}
	
	private void getData() {
		// Task id 1 is the only case that refresh handles.
		Task_GetAuditConsultDetail task = new Task_GetAuditConsultDetail(1, this);
		task.RowGuid = rowGuid;
		task.start();
	}
	
	@Override public void refresh(final int taskId, final Object obj) {
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override public void deal() {
						switch (taskId) {
							case 1://详情获取成功
								ZXTSDetailModel model = MSBZiXunTouSunAction.getZXTSDetail(obj);
								tvName.setText(model.TiTle);
								content.setText(model.QUESTION);
								// The answer text follows a "回复:" label on its own line.
								tvAnswer.setText("回复:\n" + model.ANSWER);
								break;
							default:
								break;
						}
					}
				}, null, null, null).dealFlow();
	}
}
