/*
 * Binds the material list view and routes clicks from both the back and commit buttons to the
 * target's single onClick(View). The clicked view is passed along so the target can branch on its
 * id. reset clears only listView, because the buttons are not kept in fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShenBaoNextActivity$$ViewInjector<T extends MSBShenBaoNextActivity> implements ButterKnife.Injector<T> {
	  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = (View) finder.findRequiredView(source, R.id.msb_shenbao_next_lv, "field 'listView'");
	    target.listView = finder.castView(view, R.id.msb_shenbao_next_lv, "field 'listView'");
	    view = (View) finder.findRequiredView(source, R.id.msb_shenbao_next_up_btn, "method 'onClick'");
	    // Debounced, so rapid repeated taps on a button reach onClick once.
	    view.setOnClickListener(
	      new DebouncingOnClickListener() {
	        @Override public void doClick(
	          View p0
	        ) {
	          target.onClick(p0);
	        }
	      });
	    view = (View) finder.findRequiredView(source, R.id.msb_shenbao_next_commit_btn, "method 'onClick'");
	    view.setOnClickListener(
	      new DebouncingOnClickListener() {
	        @Override public void doClick(
	          View p0
	        ) {
	          target.onClick(p0);
	        }
	      });
	  }

	  @Override public void reset(T target) {
	    target.listView = null;
	  }
	}
