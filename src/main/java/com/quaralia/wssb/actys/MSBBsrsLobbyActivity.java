/*
 * Requests the window list once on create. On a passing reply it replaces the adapter's contents,
 * and the ListView redraws; a refused reply leaves the list as it was. Each row shows the window's
 * name, its number and how many people are waiting.
 */
package com.quaralia.wssb.actys;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBWindowAction;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.task.Task_GetAuditWindowList;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 办事人数: every window with the number of people waiting at it.
 */
public class MSBBsrsLobbyActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {

	private WaitAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_bsrs_lobby_activity);
		getNbBar().setNBTitle("办事人数");
		adapter = new WaitAdapter(this);
		((ListView) findViewById(R.id.msb_bsrs_lv)).setAdapter(adapter);
		// Loading is shown once before the only request; refresh hides it whatever the reply.
		showLoading();
		getData();
	}

	private void getData() {
		Task_GetAuditWindowList task = new Task_GetAuditWindowList(1, this);
		task.WindowName = "";
		// One page holds every window of the hall.
		task.CurrentPageIndex = "1";
		task.PageSize = "100";
		task.start();
	}

	@Override
	public void refresh(int taskId, Object obj) {
		hideLoading();
		if (MOACommonAction.checkReturn(obj, true, this)) {
			List<WindowPhoneModel> list = MSBWindowAction.getWindowsList(obj);
			// clear and addAll on an ArrayAdapter notify the list by default, so the rows redraw
			// without another call.
			adapter.clear();
			adapter.addAll(list);
		}
	}

	static class WaitAdapter extends ArrayAdapter<WindowPhoneModel> {

		WaitAdapter(Context context) {
			// Resource 0 is never used because getView inflates msb_bsrs_item itself.
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.msb_bsrs_item, parent, false);
			}
			// A null WindowNo is shown blank rather than as "null".
			WindowPhoneModel m = getItem(position);
			((TextView) convertView.findViewById(R.id.msb_bsrs_item_name)).setText(m.WindowName);
			((TextView) convertView.findViewById(R.id.msb_bsrs_item_no)).setText(m.WindowNo == null ? "" : m.WindowNo);
			// A null or empty WaitNum shows as 0, so that row reads 等候 0 人; any other value is
			// shown as received.
			String num = m.WaitNum == null || m.WaitNum.isEmpty() ? "0" : m.WaitNum;
			((TextView) convertView.findViewById(R.id.msb_bsrs_item_num)).setText("等候 " + num + " 人");
			return convertView;
		}
	}
}
