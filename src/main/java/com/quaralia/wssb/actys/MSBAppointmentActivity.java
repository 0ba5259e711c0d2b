/*
 * Builds the day choices in onCreate. On submit it checks both groups, then copies the date tag,
 * the time label, the stored userGuid and taskGuid into Task_AddAppointment and waits for refresh.
 * A passing reply toasts and closes the screen; a refused one leaves the screen open so the user
 * can retry. Loading is shown before the task starts and hidden in refresh.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_AddAppointment;
import com.quaralia.wssb.v6.jiangdu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 办事预约: one of the coming 5 working days (from tomorrow, Mon–Fri) and 上午/下午. Extra "taskGuid".
 */
public class MSBAppointmentActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
	 */
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	private String taskGuid;
	private RadioGroup dayGroup;
	private RadioGroup timeGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_appointment_activity);
		getNbBar().setNBTitle("办事预约");
		taskGuid = getIntent().getStringExtra("taskGuid");
		// A missing extra becomes "" so the task never receives null.
		taskGuid = taskGuid == null ? "" : taskGuid;
		dayGroup = (RadioGroup) findViewById(R.id.msb_appointment_days);
		timeGroup = (RadioGroup) findViewById(R.id.msb_appointment_time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar day = Calendar.getInstance();
		int added = 0;
		// Steps forward a day at a time from today, skipping weekends without counting them:
		// starting on a Thursday gives Fri, Mon, Tue, Wed, Thu.
		while (added < 5) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			int week = day.get(Calendar.DAY_OF_WEEK);
			if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
				continue;
			}
			RadioButton rb = new RadioButton(this);
			String date = dateFormat.format(day.getTime());
			// RadioGroup tracks its checked child by id, so each generated button needs a unique
			// one.
			rb.setId(View.generateViewId());
			// The tag keeps the bare date for the request, while the text adds the weekday for
			// display.
			rb.setTag(date);
			rb.setText(date + "  " + WEEK[week - 1]);
			dayGroup.addView(rb);
			added++;
		}
		findViewById(R.id.msb_appointment_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		// With nothing checked the id is -1, findViewById returns null, and the checks below
		// report which choice is missing.
		View day = dayGroup.findViewById(dayGroup.getCheckedRadioButtonId());
		View time = timeGroup.findViewById(timeGroup.getCheckedRadioButtonId());
		if (day == null) {
			ToastUtil.toastShort(this, "请选择预约日期");
		} else if (time == null) {
			ToastUtil.toastShort(this, "请选择预约时段");
		} else {
			showLoading();
			Task_AddAppointment task = new Task_AddAppointment(1, this);
			task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
			task.TaskGuid = taskGuid;
			task.AppointmentDate = (String) day.getTag();
			// The slot is sent as the button's visible label, so the layout's texts are what the
			// server receives.
			task.AppointmentTime = ((RadioButton) time).getText().toString();
			task.start();
		}
	}

	@Override
	public void refresh(int taskId, Object obj) {
		hideLoading();
		// Passing true lets checkReturn report a refusal; only a passing reply closes the screen.
		if (MOACommonAction.checkReturn(obj, true, this)) {
			ToastUtil.toastShort(this, "预约成功");
			finish();
		}
	}
}
