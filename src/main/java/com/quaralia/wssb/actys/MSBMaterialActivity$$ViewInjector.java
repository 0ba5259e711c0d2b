/*
 * Binds the material list of MSBMaterialActivity: inject finds the required view by id, casts it
 * to ListView and stores it in materialLv, and reset sets that field back to null.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBMaterialActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBMaterialActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.msb_material_lv, "field 'materialLv'");
    target.materialLv = (ListView) finder.castView(view, R.id.msb_material_lv, "field 'materialLv'");
  }

  @Override public void reset(T target) {
    target.materialLv = null;
  }
}
