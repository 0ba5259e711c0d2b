/*
 * Binds the views of JDBJDetailActivity. inject finds each required view by resource id in the
 * source, casts it to the type of the matching field and assigns it. reset sets those same fields
 * back to null. The description strings name the field and go into the error ButterKnife raises
 * when a required view is missing or has the wrong type.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDBJDetailActivity$$ViewInjector<T extends JDBJDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jd_banjian_title, "field 'title'");
    target.title = finder.castView(view, R.id.jd_banjian_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_apply_name, "field 'applyName'");
    target.applyName = finder.castView(view, R.id.jd_banjian_detail_apply_name, "field 'applyName'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_apply_time, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.jd_banjian_detail_apply_time, "field 'applyTime'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_endtime_tv, "field 'endtimeTv'");
    target.endtimeTv = finder.castView(view, R.id.jd_banjian_detail_endtime_tv, "field 'endtimeTv'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_apply_progess, "field 'applyProgess'");
    target.applyProgess = finder.castView(view, R.id.jd_banjian_detail_apply_progess, "field 'applyProgess'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_myd_tv, "field 'mydTv'");
    target.mydTv = finder.castView(view, R.id.jd_banjian_detail_myd_tv, "field 'mydTv'");
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_apply_material, "field 'applyMaterial'");
    target.applyMaterial = finder.castView(view, R.id.jd_banjian_detail_apply_material, "field 'applyMaterial'");
    // This one view backs both a field and the materialClick handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.jd_banjian_detail_material_rl, "field 'materialRl' and method 'materialClick'");
    target.materialRl = finder.castView(view, R.id.jd_banjian_detail_material_rl, "field 'materialRl'");
    // DebouncingOnClickListener ignores clicks that arrive too quickly after an earlier one, so a
    // fast double tap does not run materialClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.materialClick();
      }
    });
    view = finder.findRequiredView(source, R.id.jd_banjian_manyidu_content, "field 'mydContent'");
    target.mydContent = finder.castView(view, R.id.jd_banjian_manyidu_content, "field 'mydContent'");
    view = finder.findRequiredView(source, R.id.jd_banjian_pingjia_ll, "field 'pingjiaLl'");
    target.pingjiaLl = finder.castView(view, R.id.jd_banjian_pingjia_ll, "field 'pingjiaLl'");
      // The rlSYSJ row and the tvSYSJ text use msb_ ids but are required like the rest, so a
      // layout without them makes inject fail.
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_rl_sysj, "field 'rlSYSJ'");
      target.rlSYSJ = finder.castView(view, R.id.msb_banjian_detail_rl_sysj, "field 'rlSYSJ'");
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_sysj, "field 'tvSYSJ'");
      target.tvSYSJ = finder.castView(view, R.id.msb_banjian_detail_apply_sysj, "field 'tvSYSJ'");
  }

  /**
   * Clears every field that inject assigned, including rlSYSJ and tvSYSJ, so no stale view
   * references remain after reset.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.applyName = null;
    target.applyTime = null;
    target.endtimeTv = null;
    target.applyProgess = null;
    target.mydTv = null;
    target.applyMaterial = null;
    target.materialRl = null;
    target.mydContent = null;
    target.pingjiaLl = null;
      target.rlSYSJ = null;
      target.tvSYSJ = null;
  }
}
