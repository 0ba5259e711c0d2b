/*
 * Connects MSBRegistActivity to its layout. inject finds the account, password and
 * confirm-password boxes, the avatar image and the register button by id, and stores each in the
 * activity's fields. The avatar and the button are also click targets: they call imageClick and
 * registClick through listeners that drop rapid repeat taps. reset sets all five fields back to
 * null but leaves the listeners on the views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBRegistActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBRegistActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_regist_account, "field 'accountText'");
    target.accountText = finder.castView(view, R.id.msb_regist_account, "field 'accountText'");
    // One lookup serves both the field and the click listener, so the listener is set on the same
    // view that is stored in imageView.
    view = finder.findRequiredView(source, R.id.msb_regist_image, "field 'imageView' and method 'imageClick'");
    target.imageView = finder.castView(view, R.id.msb_regist_image, "field 'imageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.imageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_regist_password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.msb_regist_password, "field 'passwordText'");
    view = finder.findRequiredView(source, R.id.msb_regist_confirm_password, "field 'confirmPasswordText'");
    target.confirmPasswordText = finder.castView(view, R.id.msb_regist_confirm_password, "field 'confirmPasswordText'");
    view = finder.findRequiredView(source, R.id.msb_regist_btn, "field 'registBtn' and method 'registClick'");
    target.registBtn = finder.castView(view, R.id.msb_regist_btn, "field 'registBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.registClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.accountText = null;
    target.imageView = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.registBtn = null;
  }
}
