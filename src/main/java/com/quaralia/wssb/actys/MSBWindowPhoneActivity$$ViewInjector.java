/*
 * Copies three views from the inflated layout into the activity's annotated fields and attaches a
 * click listener to the search button that calls the activity's searchClick. reset clears the same
 * three fields again.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBWindowPhoneActivity$$ViewInjector<T extends MSBWindowPhoneActivity> implements ButterKnife.Injector<T> {

        @Override
        public void inject(ButterKnife.Finder finder, final T target, Object source) {
                View view;
                // findRequiredView fails with an error that names the quoted field when the id is
                // absent, so a layout missing any of these ids stops injection instead of leaving
                // a field null.
                view = finder.findRequiredView(source, R.id.msb_window_swipeRefreshLayout, "field 'mSwipeLayout'");
                target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.msb_window_swipeRefreshLayout, "field 'mSwipeLayout'");
                view = finder.findRequiredView(source, R.id.msb_window_listview, "field 'listView'");
                target.listView = (ListView) finder.castView(view, R.id.msb_window_listview, "field 'listView'");
                // The search box and button ids come from the shared resource module's R, not from
                // this app's R.
                view = finder.findRequiredView(source, com.quaralia.resource.R.id.etKeyWord, "field 'searchEdit'");
                target.searchEdit = (EditText) finder.castView(view, com.quaralia.resource.R.id.etKeyWord, "field 'searchEdit'");
                view = finder.findRequiredView(source, com.quaralia.resource.R.id.btSearch, "method 'searchClick'");
                // The debouncing listener drops a click that comes right after another one, so a
                // quick double tap starts only one search.
                view.setOnClickListener(
                        new DebouncingOnClickListener() {
                                @Override public void doClick(View view) {
                                        target.searchClick();
                                }
                        });
        }

        /**
         * Only the three field references are dropped; the search button keeps its listener.
         */
        @Override public void reset(T target) {
                target.mSwipeLayout = null;
                target.listView = null;
                target.searchEdit = null;
        }
}
