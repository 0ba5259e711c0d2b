/*
 * Connects MSBPingjiaActvity to its layout. inject finds the rating bar and the comment box by id,
 * stores them in the activity's fields, and makes the submit button call onClick through a
 * listener that drops rapid repeat taps. reset clears the two fields but not the button's
 * listener.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBPingjiaActvity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBPingjiaActvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_pingjia_ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.msb_pingjia_ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.msb_pingjia_et, "field 'pingjiaEt'");
    target.pingjiaEt = finder.castView(view, R.id.msb_pingjia_et, "field 'pingjiaEt'");
    view = finder.findRequiredView(source, R.id.msb_pingjia_btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.ratingBar = null;
    target.pingjiaEt = null;
  }
}
