/*
 * Connects the service-guide screen's views to MSBShiXiangDetailActivity. Each required id is
 * looked up in source; two views are stored in target fields, and each clickable view passes its
 * click to a target method. reset clears only the stored fields, and the listeners stay on the
 * views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

/**
 * Binds tvjbxx and line, and wires six click targets. DebouncingOnClickListener drops a click
 * that follows another too closely, so a fast double tap runs once.
 */
public class MSBShiXiangDetailActivity$$ViewInjector<T extends MSBShiXiangDetailActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The base-info tab is both stored in tvjbxx and made clickable, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.spzn_sx_jbxx, "field 'tvjbxx' and method 'onClickJbxx'");
        target.tvjbxx = finder.castView(view, R.id.spzn_sx_jbxx, "field 'tvjbxx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickJbxx(p0);
            }
        });
        // line is stored without a listener; the activity slides it under whichever tab is chosen.
        view = finder.findRequiredView(source, R.id.spzn_sx_line, "field 'line'");
        target.line = finder.castView(view, R.id.spzn_sx_line, "field 'line'");
        view = finder.findRequiredView(source, R.id.spzn_sx_sbcl, "method 'onClickSbcl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSbcl(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.spzn_sx_sbtj, "method 'onClickSbtj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSbtj(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.spzn_sx_cjwt, "method 'onClickCjwt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickCjwt(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.spzn_sx_zx, "method 'onClickZX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickZX(p0);
            }
        });
        // onClickSB takes no argument, so the clicked view p0 is not passed on.
        view = finder.findRequiredView(source, R.id.spzn_sx_sb, "method 'onClickSB'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSB();
            }
        });
    }

    /**
     * Listeners set in inject are not removed here.
     */
    @Override public void reset(T target) {
        target.tvjbxx = null;
        target.line = null;
    }
}
