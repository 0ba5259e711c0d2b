/*
 * Binds the service guide screen's views and click handlers onto an MSBServiceGuidActiviy, and
 * reset clears those view fields again. inject looks up each id in source through the finder and
 * stores the cast view in the target's package-visible field. For the two tab buttons and the
 * search button, it also attaches a debouncing listener that forwards to the matching method on
 * the target. The search edit and search button ids come from the separate com.quaralia.resource R
 * class, not the app's own R.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBServiceGuidActiviy$$ViewInjector<T extends MSBServiceGuidActiviy>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent, so every view
		// looked up here must exist in the inflated layout.
		view = (View) finder.findRequiredView(source, R.id.msb_service_btn1,
				"field 'personBtn' and method 'personClick'");
		target.personBtn = finder.castView(view, R.id.msb_service_btn1,
				"field 'personBtn'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// reaches personClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.personClick();
			}
		});

		view = (View) finder.findRequiredView(source, R.id.msb_service_btn2,
				"field 'companyBtn' and method 'companyClick'");
		target.companyBtn = finder.castView(view, R.id.msb_service_btn2,
				"field 'companyBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.companyClick();
			}
		});

		view = (View) finder.findRequiredView(source, R.id.msb_service_iv1,
				"field 'personIv'");
		target.personIv = finder.castView(view, R.id.msb_service_iv1,
				"field 'personIv'");

		view = (View) finder.findRequiredView(source, R.id.msb_service_iv2,
				"field 'companyIv'");
		target.companyIv = finder.castView(view, R.id.msb_service_iv2,
				"field 'companyIv'");

		view = (View) finder.findRequiredView(source, R.id.msb_service_lv,
				"field 'listView'");
		target.listView = finder.castView(view, R.id.msb_service_lv,
				"field 'listView'");
		
		view = (View) finder.findRequiredView(source, com.quaralia.resource.R.id.etKeyWord,
				"field 'searchEdit'");
		target.searchEdit = finder.castView(view, com.quaralia.resource.R.id.etKeyWord,
				"field 'searchEdit'");
		
		// Only a click handler is bound for this id and no field keeps the button, which is why
		// reset has nothing to clear for it.
		view = (View) finder.findRequiredView(source, com.quaralia.resource.R.id.btSearch,
				"method 'searchClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.searchClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.personBtn = null;
		target.companyBtn = null;
		target.personIv = null;
		target.companyIv = null;
		target.listView = null;
		target.searchEdit = null;
	}
}
