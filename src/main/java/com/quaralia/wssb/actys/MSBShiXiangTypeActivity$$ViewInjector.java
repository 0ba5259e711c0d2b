/*
 * Binds the grid view with id msb_shixiang_gv from the source into the activity's gridView field
 * through ButterKnife's finder, and clears that field again on reset.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShiXiangTypeActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBShiXiangTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_shixiang_gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.msb_shixiang_gv, "field 'gridView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
