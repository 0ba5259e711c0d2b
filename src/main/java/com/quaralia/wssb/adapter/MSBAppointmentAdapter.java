/*
 * Binds appointment models to rows showing the task name, the appointment date and time, and the
 * status. Each row caches its views in a ViewHolder stored as the row's tag. currentPosition
 * decides the status colour: daoqilan for tab 0, list_text_gray otherwise. setCurrentPosition does
 * not redraw anything, so rows already on screen keep their old colour until the list is next
 * bound.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.AppointmentListModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 我的预约列表适配. currentPosition is the shown tab: 0 current (swipe to cancel), 1 history.
 */
public class MSBAppointmentAdapter extends BaseAdapter {

	private Context context;
	private List<AppointmentListModel> list;
	private int currentPosition;

	/**
	 * The caller's list is kept by reference, so later changes to it show up once the adapter is
	 * notified.
	 */
	public MSBAppointmentAdapter(Context context, List<AppointmentListModel> list, int currentPosition) {
		this.context = context;
		this.list = list;
		this.currentPosition = currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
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
		// The row is inflated against the parent without attaching it, so its layout parameters
		// apply. The holder set as the tag lets recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_appointment_item, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.msb_appointment_item_name);
			holder.tvDate = (TextView) convertView.findViewById(R.id.msb_appointment_item_date);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.msb_appointment_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppointmentListModel model = list.get(position);
		holder.tvName.setText(model.TaskName);
		// AppointmentDate and AppointmentTime are joined by one space after the label.
		holder.tvDate.setText("预约时间：" + model.AppointmentDate + " " + model.AppointmentTime);
		holder.tvStatus.setText(model.Status);
		// The colour is reapplied on every bind, so a recycled row never keeps the colour of the
		// other tab.
		holder.tvStatus.setTextColor(context.getResources().getColor(
				currentPosition == 0 ? R.color.daoqilan : R.color.list_text_gray));
		return convertView;
	}

	static class ViewHolder {
		TextView tvName, tvDate, tvStatus;
	}
}
