/*
 * Binds three views of MSBMyApplyListActivity: inject finds each one by id, casts it to its
 * declared widget type and stores it in srl, lv and searchEdit, and reset nulls the same three
 * fields.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;
import com.swipemenulistview.SwipeMenuListView;

public class MSBMyApplyListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBMyApplyListActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the view to exist in the source layout; the quoted field name is
    // used in the error it reports otherwise.
    view = (View) finder.findRequiredView(source, R.id.bsjd_srl, "field 'srl'");
    target.srl = (SwipeRefreshLayout) finder.castView(view, R.id.bsjd_srl, "field 'srl'");
    view = (View) finder.findRequiredView(source, R.id.bsjd_lv, "field 'lv'");
    target.lv = (SwipeMenuListView) finder.castView(view, R.id.bsjd_lv, "field 'lv'");
    // searchEdit's id comes from com.quaralia.resource.R, not from the app's own R class.
    view = (View) finder.findRequiredView(source, com.quaralia.resource.R.id.etKeyWord, "field 'searchEdit'");
    target.searchEdit = (EditText) finder.castView(view, com.quaralia.resource.R.id.etKeyWord, "field 'searchEdit'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once they are no longer
   * needed.
   */
  @Override public void reset(T target) {
    target.srl = null;
    target.lv = null;
    target.searchEdit = null;
  }
}
