/*
 * Lets the user write a titled consultation or complaint and submit it. Two tab labels switch the
 * form: onClick moves currentPosition between 0 and 1, startLineAnim slides the underline and
 * swaps which label is disabled, and resetView changes the heading and hints. The nav bar's submit
 * button validates both fields and starts a Task_ConsultSubmit, whose result comes back to
 * refresh. Opened with "from" equal to "sx", the tab row is hidden and the title becomes 咨询.
 */
package com.quaralia.jdsb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_ConsultSubmit;
import com.quaralia.wssb.v6.jiangdu.R;

public class JDZxTsActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack{

	/**
	 * 0 means consultation and 1 means complaint. It picks the texts in resetView and the
	 * ConsultType sent on submit.
	 */
	private int currentPosition;

	@InjectView(R.id.jd_zxts_zx_tv)
	TextView zxTv;
	@InjectView(R.id.jd_zxts_ts_tv)
	TextView tsTv;
	@InjectView(R.id.jd_zxts_line)
	LinearLayout zxtsLine;
	@InjectView(R.id.jd_zxts_title_tv)
	TextView zxtsTitleTv;
	@InjectView(R.id.jd_zxts_title_content)
	EditText zxtsTitleContent;
	@InjectView(R.id.jd_zxts_content)
	EditText zxtsContent;
	@InjectView(R.id.jd_zxts_limit_tv)
	TextView zxtsLimitTv;
	@InjectView(R.id.jd_zxts_ll)
	LinearLayout zxtsLl;
	@InjectView(R.id.jd_zxts_line_ll)
	LinearLayout zxtsLineLl;

	/**
	 * The tab label last moved to, which startLineAnim re-enables on the next switch.
	 */
	private View currentView;

	private String comfrom;
	/**
	 * Sent unchanged with the submission, or "" when the extra is absent.
	 */
	private String TaskGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_jdzx_ts);
		getNbBar().setNBTitle("咨询投诉");
		initLocalData();
		initView();
	}

	private void initView() {
		// initLocalData must run first, so comfrom is never null here.
		if (comfrom.equals("sx")) {
			zxtsLl.setVisibility(View.GONE);
			zxtsLineLl.setVisibility(View.GONE);
			getNbBar().setNBTitle("咨询");
		}
		currentView = zxTv;

		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		getNbBar().nbRightText.setText("提交");
		zxtsContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the current length against the 50-character limit that onNBRight enforces,
				// for example 12/50.
				zxtsLimitTv.setText(zxtsContent.getText().length() + "/50");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initLocalData() {
		comfrom = this.getIntent().getStringExtra("from");
		comfrom = comfrom == null ? "" : comfrom;
		TaskGuid = this.getIntent().getStringExtra("TaskGuid");
		TaskGuid = TaskGuid == null ? "" : TaskGuid;

		currentPosition = 0;
	}

	@OnClick({R.id.jd_zxts_zx_tv, R.id.jd_zxts_ts_tv})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jd_zxts_zx_tv:
				// Tapping the tab already shown returns early, so no animation or reset runs.
				if (currentPosition == 0) {
					return;
				}
				startLineAnim(zxtsLine, v);
				currentPosition = 0;
				break;
			case R.id.jd_zxts_ts_tv:
				if (currentPosition == 1) {
					return;
				}
				startLineAnim(zxtsLine, v);
				currentPosition = 1;
				break;
		}
		resetView();
	}

	private void resetView() {
		if (currentPosition == 0) {
			zxtsTitleTv.setText("咨询事宜");
			zxtsTitleContent.setHint("请填写咨询标题");
			zxtsContent.setHint("请描述您要咨询的事宜");
		} else {
			zxtsTitleTv.setText("投诉事宜");
			zxtsTitleContent.setHint("请填写投诉标题");
			zxtsContent.setHint("请描述您要投诉的事宜");
		}
	}

	public void startLineAnim(View lineView, View targetView) {
		currentView.setEnabled(true);
		targetView.setEnabled(false);
		currentView = targetView;

		// Animates translationX from the line's current x to the target label's x over 300 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(lineView, "translationX", lineView.getX(), targetView.getX());

		AnimatorSet set = new AnimatorSet();
		set.setDuration(300);
		set.playTogether(animator);
		set.start();
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		zxtsContent.clearFocus();
		zxtsTitleContent.clearFocus();
		// Checks run in order and stop at the first failure: empty title, then empty content, then
		// content over 50 characters.
		if (zxtsTitleContent.getText().toString().isEmpty()) {
			ToastUtil.toastShort(this, "请输入标题");
		} else if (zxtsContent.getText().toString().isEmpty()) {
			ToastUtil.toastShort(this, "请输入内容");
		} else if (zxtsContent.getText().toString().length() > 50) {
			ToastUtil.toastShort(this, "内容已超过规定字符");
		} else {
			showLoading();
			Task_ConsultSubmit task = new Task_ConsultSubmit(1, this);
			// The type code follows the tab selected at submit time.
			task.ConsultType = currentPosition == 0 ? "21" : "31";
			task.TiTle = zxtsTitleContent.getText().toString();
			task.Question = zxtsContent.getText().toString();
			// The asker is the user id stored in the local config under MSBConfigKeys.userGuid.
			task.AskerUserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
			task.TaskGuid = TaskGuid;
			task.start();
		}
	}

	@Override
	public void refresh(int taskId, Object object) {
		hideLoading();
		if (MOACommonAction.checkReturn(object, true, this)) {
			switch (taskId) {
				case 1:
					ToastUtil.toastShort(this, "提交成功");
					// Only a successful result closes the screen. On failure the form keeps what
					// was typed.
					finish();
					break;
			}
		}
	}
}
