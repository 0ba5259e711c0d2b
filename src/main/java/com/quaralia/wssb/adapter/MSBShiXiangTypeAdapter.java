/*
 * Grid adapter that can show either task kinds or departments. The public fields models and
 * ouModels choose the source on each call, and models wins whenever it is non-null. A caller can
 * swap the source by assigning these fields and then notifying the adapter. Each cell shows
 * ItemText for a kind or OUName for a department.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 事项分类 grid. Shows models (kinds) when set, else ouModels (departments); callers set one and
 * null the other.
 */
public class MSBShiXiangTypeAdapter extends BaseAdapter {

	public List<TaskKindModel> models;
	public List<OuListModel> ouModels;
	private Context context;

	public MSBShiXiangTypeAdapter(Context context, List<TaskKindModel> models,
			List<OuListModel> ouModels) {
		this.context = context;
		this.models = models;
		this.ouModels = ouModels;
	}

	@Override
	public int getCount() {
		// If both lists are set, the kinds are shown and the departments are ignored.
		if (models != null) {
			return models.size();
		}
		// With both lists null, the grid has zero cells.
		return ouModels == null ? 0 : ouModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Uses the same rule as getCount, so a position is always read from the list that was
		// counted.
		return models != null ? models.get(position) : ouModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_shixiang_type_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.msb_type_item_tv);
		// The same source choice applies to the label, so the text always comes from the list
		// counted by getCount.
		tv.setText(models != null ? models.get(position).ItemText
				: ouModels.get(position).OUName);
		return convertView;
	}
}
