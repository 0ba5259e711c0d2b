/*
 * Binds the list screen's swipe-refresh layout and list view into the target's mSwipeLayout and
 * listView fields, and reset clears both.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShiXiangActivty$$ViewInjector<T extends MSBShiXiangActivty> implements ButterKnife.Injector<T> {

    /**
     * Each id must be found in source; findRequiredView reports the quoted field name when it is
     * not.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msb_shixiang_swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.msb_shixiang_swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.msb_shixiang_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.msb_shixiang_listview, "field 'listView'");
    }

    /**
     * Drops only the two references, so the target no longer holds its views.
     */
    @Override public void reset(T target) {
        target.mSwipeLayout = null;
        target.listView = null;
    }
}
