/*
 * Fixed settings list of four labelled rows, each row's position being its item id. Rows are
 * reused, and only their label is rebound.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.v6.jiangdu.R;

/**
 * 设置列表，行序与MSBSettingActivity.onItemClick一致
 */
public class MSBSettingAdapter extends BaseAdapter {

	/**
	 * Positions run 0 to 3 in this order. getCount follows the array length, so adding an entry
	 * adds a row at the end.
	 */
	private static final String[] ITEMS = {"关于", "检查更新", "修改密码", "安全退出"};
	private Context context;

	public MSBSettingAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ITEMS.length;
	}

	@Override
	public Object getItem(int position) {
		return ITEMS[position];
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
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_setting_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.msb_setting_item_text)).setText(ITEMS[position]);
		return convertView;
	}
}
