/*
 * Binds the eight views of the appointment screen from its inflated layout into the activity's
 * fields, and wires the two tab buttons to the activity's tab-switch methods. ButterKnife calls
 * inject once the layout exists and calls reset when the binding is dropped. inject looks up each
 * view by id and casts it to the field's type; for the two buttons it also attaches a click
 * listener that forwards to the activity.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;
import com.swipemenulistview.SwipeMenuListView;

public class MSBOwnAppointmentActivity$$ViewInjector<T extends MSBOwnAppointmentActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, and castView does the same when the view has another type, so a layout edit
        // shows up at inject time instead of as a later null.
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_listview, "field 'listView'");
        target.listView = (SwipeMenuListView) finder.castView(view, R.id.msb_yuyue_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_swipeRefreshLayout2, "field 'mSwipeLayout2'");
        target.mSwipeLayout2 = (SwipeRefreshLayout) finder.castView(view, R.id.msb_yuyue_swipeRefreshLayout2, "field 'mSwipeLayout2'");
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_listview2, "field 'listView2'");
        target.listView2 = (SwipeMenuListView) finder.castView(view, R.id.msb_yuyue_listview2, "field 'listView2'");
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_btn1, "field 'yuyueBtn' and method 'ownTapClick'");
        target.yuyueBtn = (Button) finder.castView(view, R.id.msb_yuyue_btn1, "field 'yuyueBtn'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a double tap switches tabs once; target is final so this anonymous
        // listener can reach it.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.ownTapClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_btn2, "field 'historyBtn' and method 'historyClick'");
        target.historyBtn = (Button) finder.castView(view, R.id.msb_yuyue_btn2, "field 'historyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.historyClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.msb_yuye_iv1, "field 'yuyueIv'");
        target.yuyueIv = (ImageView) finder.castView(view, R.id.msb_yuye_iv1, "field 'yuyueIv'");
        view = (View) finder.findRequiredView(source, R.id.msb_yuyue_iv2, "field 'historyIv'");
        target.historyIv = (ImageView) finder.castView(view, R.id.msb_yuyue_iv2, "field 'historyIv'");
    }

    @Override
    public void reset(T target)
    {
        // Clears every bound field so the activity holds no view references after reset; the click
        // listeners stay on the views themselves.
        target.mSwipeLayout = null;
        target.listView = null;
        target.mSwipeLayout2 = null;
        target.listView2 = null;
        target.yuyueBtn = null;
        target.historyBtn = null;
        target.yuyueIv = null;
        target.historyIv = null;
    }

}
