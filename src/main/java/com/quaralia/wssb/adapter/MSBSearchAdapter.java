/*
 * Shows each matter as a row with its TaskName and the OUName of its department. Rows are reused,
 * and both text views are looked up again on each bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 事项列表: task name and its department.
 */
public class MSBSearchAdapter extends BaseAdapter {

	private Context context;
	private List<ShiXiangModel> list;

	public MSBSearchAdapter(Context context, List<ShiXiangModel> list) {
		this.context = context;
		this.list = list;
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
		// Inflated against the parent without attaching it, so the item's layout parameters apply.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_search_item, parent, false);
		}
		// The model at this position fills both fields. Nothing is filtered or reordered here.
		ShiXiangModel m = list.get(position);
		((TextView) convertView.findViewById(R.id.msb_search_item_name))
				.setText(m.TaskName);
		((TextView) convertView.findViewById(R.id.msb_search_item_ou))
				.setText(m.OUName);
		return convertView;
	}
}
