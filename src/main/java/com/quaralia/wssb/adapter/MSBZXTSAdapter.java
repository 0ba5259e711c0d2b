/*
 * Shows the user's consultations and complaints as rows of title, content, date and reply state.
 * Views are cached in a ViewHolder kept as the row's tag. The title and content fields switch
 * depending on whether the item has a title, and the state text and colour depend on ISANSWER.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.ZXTSListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 我的咨询（投诉）列表适配
 */
public class MSBZXTSAdapter extends BaseAdapter {

	private Context context;
	private List<ZXTSListModel> list;

	public MSBZXTSAdapter(Context context, List<ZXTSListModel> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflated against the parent without attaching it, so the row's layout parameters
			// apply and the holder becomes the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_zxts_item, parent, false);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.msb_zxts_item_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.msb_zxts_item_content);
			holder.tvDate = (TextView) convertView.findViewById(R.id.msb_zxts_item_date);
			holder.tvState = (TextView) convertView.findViewById(R.id.msb_zxts_item_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, visibility included, so nothing carries over from the
		// item a recycled row showed before.
		ZXTSListModel model = list.get(position);
		// Consults sent from 办事 have no title: the question stands in for it.
		boolean noTitle = model.TiTle == null || model.TiTle.isEmpty();
		holder.tvTitle.setText(noTitle ? model.QUESTION : model.TiTle);
		holder.tvContent.setText(model.QUESTION);
		// Without a title the question already fills the title line, so the content line is hidden
		// to avoid showing it twice.
		holder.tvContent.setVisibility(noTitle ? View.GONE : View.VISIBLE);
		holder.tvDate.setText(model.ASKDATE);
		// Only the exact string "1" counts as answered. Null or any other value shows 未回复 in
		// list_text_gray.
		if ("1".equals(model.ISANSWER)) {
			holder.tvState.setText("已回复");
			holder.tvState.setTextColor(context.getResources().getColor(R.color.daoqilan));
		} else {
			holder.tvState.setText("未回复");
			holder.tvState.setTextColor(context.getResources().getColor(R.color.list_text_gray));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tvTitle, tvContent, tvDate, tvState;
	}
}
