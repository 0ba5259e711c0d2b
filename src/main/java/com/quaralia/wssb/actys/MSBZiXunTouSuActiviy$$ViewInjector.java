/*
 * Binds the input box of the submit screen and makes its button call commintTxt through a
 * debounced click listener. reset clears only the input field.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBZiXunTouSuActiviy$$ViewInjector<T extends MSBZiXunTouSuActiviy> implements ButterKnife.Injector<T> {

        @Override
        public void inject(ButterKnife.Finder finder, final T target, Object source) {
                View view;
                view = finder.findRequiredView(source, R.id.msb_zixun_et, "field 'editText'");
                target.editText = (EditText) finder.castView(view, R.id.msb_zixun_et, "field 'editText'");
                // The button is looked up only to attach the listener and is not stored, so reset
                // has nothing else to clear.
                view = finder.findRequiredView(source, R.id.msb_zixun_btn, "method 'commintTxt'");
                view.setOnClickListener(
                        new DebouncingOnClickListener() {
                                @Override public void doClick(View view) {
                                        target.commintTxt();
                                }
                        });
        }

        /**
         * The button's listener stays attached after reset.
         */
        @Override public void reset(T target) {
                target.editText = null;
        }
}
