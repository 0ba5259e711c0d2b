/*
 * Lists the materials of a case as read-only rows. Each row shows the material name, whether it is
 * required, and how many attachments it has. Rows are reused, and their three text views are
 * looked up on every bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 办件材料列表 (read only): name, 必要, attachment count.
 */
public class MSBMaterialAdapter extends BaseAdapter {

	private List<MatericalDetailModel> list;
	private Context context;

	public MSBMaterialAdapter(List<MatericalDetailModel> list, Context context) {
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
			// Inflated against the parent without attaching it, so the item's layout parameters
			// take effect.
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_material_item, parent, false);
		}
		// Necessity must equal 必要 exactly to show 必要. Any other value, null included, shows 非必要.
		MatericalDetailModel m = list.get(position);
		((TextView) convertView.findViewById(R.id.msb_material_item_name)).setText(m.MaterialName);
		((TextView) convertView.findViewById(R.id.msb_material_item_necessity))
				.setText("必要".equals(m.Necessity) ? "必要" : "非必要");
		// A null or empty AttachCount shows as 0, so "" gives 附件0个 and "3" gives 附件3个. The text is
		// not parsed, so any value is shown as it is.
		String count = m.AttachCount == null || m.AttachCount.isEmpty() ? "0" : m.AttachCount;
		((TextView) convertView.findViewById(R.id.msb_material_item_count)).setText("附件" + count + "个");
		return convertView;
	}
}
