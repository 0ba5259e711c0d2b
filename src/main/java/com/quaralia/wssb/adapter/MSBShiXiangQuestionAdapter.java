/*
 * Shows each ShiXiangQuestionModel's Question text as one row. The row is reused when offered and
 * its text view is looked up on each bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.ShiXiangQuestionModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 常见问题: one question per row.
 */
public class MSBShiXiangQuestionAdapter extends BaseAdapter {

	private List<ShiXiangQuestionModel> list;
	private Context context;

	public MSBShiXiangQuestionAdapter(List<ShiXiangQuestionModel> list,
			Context context) {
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
		// Inflated against the parent without attaching it, so the item's layout parameters apply.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_shixiang_question_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.sx_question_item_tv))
				.setText(list.get(position).Question);
		return convertView;
	}
}
