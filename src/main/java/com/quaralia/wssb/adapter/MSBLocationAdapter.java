/*
 * Shows each TaskKindModel's ItemText as one row of an area list. Rows are reused when the list
 * offers one, but the text view is looked up again on every bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.v6.jiangdu.R;

import java.util.List;

/**
 * 地区选择列表适配
 */
public class MSBLocationAdapter extends BaseAdapter {

    private List<TaskKindModel> list;
    private Context context;

    public MSBLocationAdapter(List<TaskKindModel> list, Context context) {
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
            // Inflating with a null parent means the layout_ attributes on the item's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.msb_main_area_item, null);
        }
        ((TextView) convertView.findViewById(R.id.msb_main_area_name)).setText(list.get(position).ItemText);
        // The same recycled view comes back with only its text replaced.
        return convertView;
    }
}
