/*
 * Binds the service-guide screen's views to its fields and wires its three tab labels to the
 * screen's onClick. inject looks up each view by id in the source, casts it to the field's type
 * and assigns it. The three tab labels also get a debouncing click listener. reset clears the same
 * five fields that inject assigned.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDServiceGuidActivity$$ViewInjector<T extends JDServiceGuidActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an exception naming the field when the id is absent from the
		// source, so a layout without this view stops injection here.
		view = (View) finder.findRequiredView(source, R.id.jd_shixiang_gv, "field 'jdShixiangGv'");
		target.jdShixiangGv = finder.castView(view, R.id.jd_shixiang_gv, "field 'jdShixiangGv'");
		view = (View) finder.findRequiredView(source, R.id.jd_service_gr_tv, "field 'jdServiceGrTv' and method 'onClick'");
		target.jdServiceGrTv = finder.castView(view, R.id.jd_service_gr_tv, "field 'jdServiceGrTv'");
		// The debouncing listener drops further taps until it re-enables itself through a post to
		// the main thread, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
		view = (View) finder.findRequiredView(source, R.id.jd_service_qy_tv, "field 'jdServiceQyTv' and method 'onClick'");
		target.jdServiceQyTv = finder.castView(view, R.id.jd_service_qy_tv, "field 'jdServiceQyTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
		view = (View) finder.findRequiredView(source, R.id.jd_service_ou_tv, "field 'jdServiceOuTv' and method 'onClick'");
		target.jdServiceOuTv = finder.castView(view, R.id.jd_service_ou_tv, "field 'jdServiceOuTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
		view = (View) finder.findRequiredView(source, R.id.jd_service_line, "field 'jdServiceLine'");
		target.jdServiceLine = finder.castView(view, R.id.jd_service_line, "field 'jdServiceLine'");
	}

	@Override
	public void reset(T target) {
		target.jdShixiangGv = null;
		target.jdServiceGrTv = null;
		target.jdServiceQyTv = null;
		target.jdServiceOuTv = null;
		target.jdServiceLine = null;
	}
}
