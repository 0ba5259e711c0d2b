/*
 * Shows the user's applications as rows of task name, apply date and status. Recycled rows get
 * their text views looked up again on each bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.MyApplyListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 办事进度列表: task name, apply date, status.
 */
public class MSBMyApplyListAdapter extends BaseAdapter {

	private List<MyApplyListModel> list;
	private Context context;

	public MSBMyApplyListAdapter(List<MyApplyListModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching it, so the row's layout parameters
			// apply.
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_myapply_list_item, parent, false);
		}
		// A null ApplyDate leaves just the label 申请时间: on screen. TaskName and Status are set as
		// they come, null included.
		MyApplyListModel m = list.get(position);
		((TextView) convertView.findViewById(R.id.bsjd_item_name)).setText(m.TaskName);
		((TextView) convertView.findViewById(R.id.bsjd_item_date)).setText("申请时间: " + (m.ApplyDate == null ? "" : m.ApplyDate));
		((TextView) convertView.findViewById(R.id.bsjd_item_status)).setText(m.Status);
		return convertView;
	}
}
