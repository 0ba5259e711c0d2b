/*
 * Binds the twelve applicant form fields of the first filing step and wires the next button to the
 * screen's onClick. inject looks up each text field by id, casts it and assigns it to the target.
 * The button gets no field, only a debouncing click listener that calls the no-argument onClick.
 * reset nulls the twelve fields and leaves the button's listener on the view.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDShenBaoFirstActivity$$ViewInjector<T extends JDShenBaoFirstActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required: a missing id raises an exception naming the field, so the
		// layout must contain every view below.
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_sbr, "field 'etSbr'");
		target.etSbr = finder.castView(view, R.id.jd_shenbao_et_sbr, "field 'etSbr'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_lxr, "field 'etLxr'");
		target.etLxr = finder.castView(view, R.id.jd_shenbao_et_lxr, "field 'etLxr'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_mobile, "field 'etMobile'");
		target.etMobile = finder.castView(view, R.id.jd_shenbao_et_mobile, "field 'etMobile'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_gddh, "field 'etGddh'");
		target.etGddh = finder.castView(view, R.id.jd_shenbao_et_gddh, "field 'etGddh'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_cz, "field 'etCz'");
		target.etCz = finder.castView(view, R.id.jd_shenbao_et_cz, "field 'etCz'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_yb, "field 'etYb'");
		target.etYb = finder.castView(view, R.id.jd_shenbao_et_yb, "field 'etYb'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_email, "field 'etEmail'");
		target.etEmail = finder.castView(view, R.id.jd_shenbao_et_email, "field 'etEmail'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_jgdm, "field 'etJgdm'");
		target.etJgdm = finder.castView(view, R.id.jd_shenbao_et_jgdm, "field 'etJgdm'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_sfz, "field 'etSfz'");
		target.etSfz = finder.castView(view, R.id.jd_shenbao_et_sfz, "field 'etSfz'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_jgz, "field 'etJgz'");
		target.etJgz = finder.castView(view, R.id.jd_shenbao_et_jgz, "field 'etJgz'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_address, "field 'etAddress'");
		target.etAddress = finder.castView(view, R.id.jd_shenbao_et_address, "field 'etAddress'");
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_et_mark, "field 'etMark'");
		target.etMark = finder.castView(view, R.id.jd_shenbao_et_mark, "field 'etMark'");
		// The button is looked up only to attach the listener; its description names the method
		// rather than a field, for the error message if the id is missing.
		view = (View) finder.findRequiredView(source, R.id.jd_shenbao_base_next_btn, "method 'onClick'");
		// Debouncing drops repeat taps until the listener re-enables itself through a post, which
		// keeps a double tap from running validation and submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick();
      }
    });
	}

	@Override
	public void reset(T target) {
		target.etSbr = null;
		target.etLxr = null;
		target.etMobile = null;
		target.etGddh = null;
		target.etCz = null;
		target.etYb = null;
		target.etEmail = null;
		target.etJgdm = null;
		target.etSfz = null;
		target.etJgz = null;
		target.etAddress = null;
		target.etMark = null;
	}
}
