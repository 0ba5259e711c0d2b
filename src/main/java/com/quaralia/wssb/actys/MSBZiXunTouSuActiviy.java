/*
 * Lets the user type and submit a question or complaint text. onCreate reads the type and TaskGuid
 * extras, turning null into an empty string, and switches the title and hint when type is "31".
 * commintTxt refuses empty input; otherwise it sends a submit task with the text, the type, the
 * task GUID and the login id and user GUID kept in config. refresh hides the loading view and,
 * when deal runs, shows a success toast that depends on the type and closes the screen.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_ConsultSubmit;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

/**
 * 咨询、投诉
 */
public class MSBZiXunTouSuActiviy extends MOABaseActivity implements BaseTask.BaseTaskCallBack{
	@InjectView(R.id.msb_zixun_et) EditText editText;
	private String type;
	private String taskGuid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_zixun_activity);
		getNbBar().setNBTitle("我要咨询");
		type = getIntent().getStringExtra("type");
		taskGuid = getIntent().getStringExtra("TaskGuid");
		// Null extras become "", so the later equals calls and the task fields never get null.
		type=(type==null)?"":type;
		taskGuid=(taskGuid==null)?"":taskGuid;
		// Any type other than "31", including an empty one, keeps the consult title and the
		// layout's own hint.
		if (type.equals("31")) {
			getNbBar().setNBTitle("我要投诉");
			editText.setHint("请输入投诉内容");
		}	
	}
	
	@OnClick(R.id.msb_zixun_btn)public void commintTxt() {
		// Only a fully empty box is refused; text made of spaces is still sent.
		if (editText.getText().toString().isEmpty()) {
			ToastUtil.toastShort(this, "请输入内容");
		} else {
			showLoading();
			Task_ConsultSubmit task = new Task_ConsultSubmit(1, this);
			task.ConsultType = type;
			task.Question = editText.getText().toString();
			task.AskerLoginId = FrmDBService.getConfigValue(MSBConfigKeys.loginId);
			task.AskerUserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
			// The asker name is sent empty; the asker is identified only by the stored login id
			// and user GUID.
			task.AskerUserName = "";
			task.TaskGuid = taskGuid;
			task.start();
		}
	}
	
	@Override public void refresh(final int taskId, final Object obj) {
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override public void deal() {
						switch (taskId) {
							case 1://提交成功
								// As with the title, only type "31" shows the complaint success
								// message.
								if (!type.equals("31")) {
									ToastUtil.toastShort(MSBZiXunTouSuActiviy.this, "咨询成功");
								} else {
									ToastUtil.toastShort(MSBZiXunTouSuActiviy.this, "投诉成功");
								}									
								// Closing inside deal means the screen stays open with its text
								// whenever deal is not run.
								MSBZiXunTouSuActiviy.this.finish();
								break;
							default:
								break;
						}
					}
				}, null, null, null).dealFlow();
	}
}
