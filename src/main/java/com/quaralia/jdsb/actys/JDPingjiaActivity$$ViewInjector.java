/*
 * Binds the rating screen's views: the satisfaction button and the comment field are stored on the
 * target. Clicks on the satisfaction button and on the submit button both go to target.onClick
 * through debouncing listeners, and reset clears the two stored fields.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDPingjiaActivity$$ViewInjector<T extends com.quaralia.jdsb.actys.JDPingjiaActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception quoting this description if the view is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.jd_myd_btn, "field 'jdMydBtn' and method 'onClick'");
        target.jdMydBtn = finder.castView(view, R.id.jd_myd_btn, "field 'jdMydBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jd_pingjia_et, "field 'pingjiaEt'");
        target.pingjiaEt = finder.castView(view, R.id.jd_pingjia_et, "field 'pingjiaEt'");
        // The submit button is bound only to the click handler, so reset has no field to clear for
        // it.
        view = finder.findRequiredView(source, R.id.jd_pingjia_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.jdMydBtn = null;
        target.pingjiaEt = null;
    }
}
