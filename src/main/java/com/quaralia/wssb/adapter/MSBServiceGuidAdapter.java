/*
 * Builds the service guide rows from a string resource array that is read once in the constructor.
 * getCount, getItem and getView all index that array, so the number of rows always equals the
 * array's length.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.ServiceGuidModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * The four ways of the service guide. The rows come from the string array msb_service_guid_ways;
 * the model list carries nothing.
 */
public class MSBServiceGuidAdapter extends BaseAdapter {

	private Context context;
	private String[] ways;

	public MSBServiceGuidAdapter(Context context, List<ServiceGuidModel> list) {
		this.context = context;
		// Read once. Later changes to the resources, such as a configuration change, are not seen
		// by this adapter instance.
		ways = context.getResources().getStringArray(R.array.msb_service_guid_ways);
	}

	@Override
	public int getCount() {
		return ways.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's String label, not a model.
		return ways[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is reused when the list offers one, and only its text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_service_guid_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.msb_service_guid_item_tv))
				.setText(ways[position]);
		return convertView;
	}
}
