/*
 * Binds the materials of the second filing step to rows. Each row shows the name, whether the
 * material is required, and the uploaded attachment count, and has a button that opens
 * MSBAttachListActivity for that material. Views are cached in a ViewHolder kept as the row's tag.
 * The button's listener is set again on every bind so that it always acts on the material
 * currently shown in that row.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 申报第二步材料: name, 必要, attachment count, and a button opening the material's attachments
 * (MSBShenBaoNextActivity reloads the list in onResume).
 */
public class MSBShenBaoNextAdapter extends BaseAdapter {

	private List<MatericalDetailModel> list;
	private Context context;

	/**
	 * Only the list and the context are kept. The list is held by reference.
	 */
	public MSBShenBaoNextAdapter(List<MatericalDetailModel> list, Context context, String from) {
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
		ViewHolder holder;
		// A new row gets its four views looked up once. A recycled row takes them from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_shenbao_next_item, parent, false);
			holder.tvName = (TextView) convertView.findViewById(R.id.msb_shenbao_item_name);
			holder.tvNecessity = (TextView) convertView.findViewById(R.id.msb_shenbao_item_necessity);
			holder.tvCount = (TextView) convertView.findViewById(R.id.msb_shenbao_item_count);
			holder.btnAttach = (Button) convertView.findViewById(R.id.msb_shenbao_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener below can capture this row's model.
		final MatericalDetailModel m = list.get(position);
		holder.tvName.setText(m.MaterialName);
		// Only the exact text 必要 shows 必要. Null or any other value shows 非必要.
		holder.tvNecessity.setText("必要".equals(m.Necessity) ? "必要" : "非必要");
		// A null or empty count shows 0, for example "" gives 已上传0个附件. Other text passes through
		// unparsed.
		String count = m.AttachCount == null || m.AttachCount.isEmpty() ? "0" : m.AttachCount;
		holder.tvCount.setText("已上传" + count + "个附件");
		// Setting the listener again on each bind stops a recycled row's button from opening the
		// material it showed before.
		holder.btnAttach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The attachment screen gets the material's ClientGuid under "guid" and its
				// MaterialInstanceGuid. It is started from the adapter's context.
				Intent intent = new Intent(context, MSBAttachListActivity.class);
				intent.putExtra("guid", m.ClientGuid);
				intent.putExtra("MaterialInstanceGuid", m.MaterialInstanceGuid);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvNecessity;
		TextView tvCount;
		Button btnAttach;
	}
}
