/*
 * Attaches a debounced click listener to the success button that calls the target's no-argument
 * onClick. No fields are bound, so reset has nothing to clear.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShenBaoOKActivity$$ViewInjector<T extends MSBShenBaoOKActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.msb_shenbao_sucess_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
