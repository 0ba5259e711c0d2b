/*
 * Binds the settings screen's single list view into the target's listView field, and reset clears
 * that field.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBSettingActivity$$ViewInjector<T extends MSBSettingActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Fails with the given description if the layout lacks this id.
		view = (View) finder.findRequiredView(source,
				R.id.msb_setting_activity, "field 'listView'");
		target.listView = finder.castView(view, R.id.msb_setting_activity,
				"field 'listView'");
	}

	@Override
	public void reset(T target) {
		target.listView = null;
	}
}
