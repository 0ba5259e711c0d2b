/*
 * Lists the materials of one project and submits the project once every required material has at
 * least one attachment. Two background tasks call back into refresh with their task id. onResume
 * clears dataArray and starts the material-list task, and the commit button starts the submit
 * task. refresh passes each JSON result to FrmTaskDealFlow, whose deal callback either appends the
 * materials and notifies the adapter or opens the success screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.adapter.MSBShenBaoNextAdapter;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.task.Task_SubmitProject;
import com.quaralia.wssb.task.Task_getMaterialList;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShenBaoNextActivity extends MOABaseActivity implements
		BaseTask.BaseTaskCallBack {
	@InjectView(R.id.msb_shenbao_next_lv)
	ListView listView;

	// 数据
	private List<MatericalDetailModel> dataArray;

	// 适配器
	private MSBShenBaoNextAdapter materialAdapter;

	// 项目唯一标识
	private String projectGuid;

	// task
	private final static int getMatericalListTask = 1;
	/**
	 * Task ids that refresh switches on, so the two must stay distinct.
	 */
	private final static int SumbitId = 2;
	
	// 从哪个页面进来
	private String comFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_shenbao_next_activiy);
		getNbBar().setNBTitle("在线申报");

		projectGuid = getIntent().getStringExtra("ProjectGuid");
		// A missing extra becomes "", which is still sent to both tasks.
		projectGuid = projectGuid == null ? "" : projectGuid;
		
		comFrom = getIntent().getStringExtra("from");
		comFrom = comFrom == null?"":comFrom;

		initView();
	}

	private void initView() {
		// The adapter holds this same list object, so the list is cleared and refilled in place
		// rather than replaced.
		dataArray = new ArrayList<MatericalDetailModel>();
		materialAdapter = new MSBShenBaoNextAdapter(dataArray,
				MSBShenBaoNextActivity.this,comFrom);
		listView.setAdapter(materialAdapter);
	}

	private void getMaterialData() {
		showLoading();
		Task_getMaterialList task = new Task_getMaterialList(
				getMatericalListTask, this);
		task.ProjectGuid = projectGuid;
		task.start();
	}

	@OnClick({ R.id.msb_shenbao_next_up_btn, R.id.msb_shenbao_next_commit_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.msb_shenbao_next_up_btn:
			finish();
			break;
		case R.id.msb_shenbao_next_commit_btn:
			// 判断所有材料 是必须是否提交
			for (MatericalDetailModel ma : dataArray) {
				// A null or empty AttachCount is written back as "0" before parsing. Example: a
				// required item with "" becomes "0", and since 0 < 1 a toast is shown and no
				// submit starts.
				ma.AttachCount = ma.AttachCount == null ? "0" : ma.AttachCount;
				ma.AttachCount = ma.AttachCount.isEmpty() ? "0" : ma.AttachCount;
				if (ma.Necessity.equals("必要")
						&& Integer.valueOf(ma.AttachCount) < 1) {
					ToastUtil.toastShort(this, "您有材料没提交");
					return;
				}
			}
			// Reached only when no required material lacks an attachment, including when the list
			// is empty.
			showLoading();
			Task_SubmitProject task = new Task_SubmitProject(SumbitId, this);
			task.ProjectGuid = projectGuid;
			task.start();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load result is appended with addAll, so clearing first keeps rows from doubling each
		// time the screen resumes.
		dataArray.clear();
		getMaterialData();
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		// The loading indicator is hidden for either task before its result is handed on.
		hideLoading();
		new FrmTaskDealFlow((BaseActivity) getActivity(),
				(JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					
					@Override
					public void deal() {
						switch (taskId) {
						case getMatericalListTask:
							dataArray.addAll(MSBShenBaoAction
									.getMaterialList(obj));
							materialAdapter.notifyDataSetChanged();
							break;
						case SumbitId:
							Intent intent = new Intent(MSBShenBaoNextActivity.this,
									MSBShenBaoOKActivity.class);
							startActivity(intent);
							
							break;
						default:
							break;
						}
					}
				}, null, null, null).dealFlow();
	}
}
