/*
 * Window telephone list. Each row shows the window name, an optional window number and the phone
 * number. The first row of each initial letter also shows a letter header. The header comes from
 * getPositionForSection, a linear scan for the first row with that initial, which getView runs for
 * every row it binds. The rows are expected to be ordered by sortLetters, and each sortLetters
 * must be non-null and non-empty because its first character is read.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 窗口电话列表. The first row of each letter shows that letter as a header.
 */
public class MSBWindowAdapter extends BaseAdapter {

	private List<WindowPhoneModel> list;
	private Context context;

	public MSBWindowAdapter(Context context, List<WindowPhoneModel> list) {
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

	/**
	 * The first row whose sortLetters starts with the given letter, -1 when none does.
	 */
	public int getPositionForSection(int section) {
		// The scan starts at row 0, so it returns the earliest matching row. The char is compared
		// with the int section by its code value.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).sortLetters.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout_ attributes on the item's root element
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_window_item, null);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.msb_window_item_letter);
			holder.tvName = (TextView) convertView.findViewById(R.id.msb_window_item_name);
			holder.tvNo = (TextView) convertView.findViewById(R.id.msb_window_item_no);
			holder.tvTel = (TextView) convertView.findViewById(R.id.msb_window_item_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WindowPhoneModel m = list.get(position);
		// For rows with initials A, A, B, rows 0 and 2 show a header and row 1 does not.
		if (getPositionForSection(m.sortLetters.charAt(0)) == position) {
			// The header shows the whole sortLetters string, not only its first character.
			holder.tvLetter.setText(m.sortLetters);
			holder.tvLetter.setVisibility(View.VISIBLE);
		} else {
			// Hidden explicitly so that a recycled row which used to carry a header does not keep
			// it.
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvName.setText(m.WindowName);
		// A missing window number leaves the field blank. Otherwise the number is shown after the
		// label 窗口号:.
		holder.tvNo.setText(m.WindowNo == null || m.WindowNo.isEmpty() ? "" : "窗口号: " + m.WindowNo);
		// A null or empty Tel shows 暂无电话 in place of a number.
		holder.tvTel.setText(m.Tel == null || m.Tel.isEmpty() ? "暂无电话" : m.Tel);
		return convertView;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvName;
		TextView tvNo;
		TextView tvTel;
	}
}
