/*
 * Feeds a ListView from a list of InfoListModel, binding each model's Title and InfoDate to one
 * inflated row.
 */
package com.quaralia.jdsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.jdsb.models.InfoListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 信息列表: title and date of each item.
 */
public class JDInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference, so changes the caller makes appear once the adapter is told
	 * the data has changed.
	 */
	private List<InfoListModel> list;

	public JDInfoAdapter(Context context, List<InfoListModel> list) {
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.jd_info_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.jd_info_item_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.jd_info_item_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel m = list.get(position);
		holder.tvTitle.setText(m.Title);
		holder.tvDate.setText(m.InfoDate);
		return convertView;
	}

	static class ViewHolder {
		TextView tvTitle;
		TextView tvDate;
	}
}
