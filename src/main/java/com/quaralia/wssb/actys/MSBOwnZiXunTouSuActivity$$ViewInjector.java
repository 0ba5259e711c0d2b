/*
 * Connects MSBOwnZiXunTouSuActivity to its layout. inject finds the swipe refresh layout, the list
 * and the keyword box by id, stores each in the activity's fields, and fails when one of them is
 * absent. It also makes the search button call searchClick through a listener that drops rapid
 * repeat taps. reset clears the three view fields and leaves the button's listener in place.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBOwnZiXunTouSuActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_zixuntousu_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_zixuntousu_listview, "field 'listView'");
    view = finder.findRequiredView(source, com.quaralia.resource.R.id.etKeyWord, "field 'searchEt'");
    target.searchEt = finder.castView(view, com.quaralia.resource.R.id.etKeyWord, "field 'searchEt'");
    // The search button is wired only to a method, so no field is set for it and reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, com.quaralia.resource.R.id.btSearch, "method 'searchClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
    target.searchEt = null;
  }
}
