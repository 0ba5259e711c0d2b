/*
 * Binds the search screen's views to a JDWebInfoActivity. inject finds each required view in
 * source by id, casts it to the field's type and stores it on target, then wires the search button
 * to searchClick. reset clears the same three fields. The quoted text in each lookup names the
 * field or method in the error raised when a view is missing.
 */
package com.quaralia.jdsb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.resource.R;
import com.swipemenulistview.SwipeMenuListView;

public class JDWebInfoActivity$$ViewInjector<T extends JDWebInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKeyWord, "field 'etKeyWord'");
    target.etKeyWord = finder.castView(view, R.id.etKeyWord, "field 'etKeyWord'");
    view = finder.findRequiredView(source, com.quaralia.wssb.v6.jiangdu.R.id.jd_info_lv, "field 'listView'");
    target.listView = finder.castView(view, com.quaralia.wssb.v6.jiangdu.R.id.jd_info_lv, "field 'listView'");
    view = finder.findRequiredView(source, com.quaralia.wssb.v6.jiangdu.R.id.jd_info_list_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.quaralia.wssb.v6.jiangdu.R.id.jd_info_list_layout, "field 'refreshLayout'");
    // The button view only gets a listener, so no field is set for it. The debouncing listener
    // filters rapid repeat taps before they reach searchClick.
    view = finder.findRequiredView(source, R.id.btSearch, "method 'searchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.etKeyWord = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
