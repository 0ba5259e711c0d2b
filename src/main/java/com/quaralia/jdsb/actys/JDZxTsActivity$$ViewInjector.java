/*
 * Binds the consult and complaint form's views to a JDZxTsActivity. inject looks up each required
 * view by id in source, casts it to the field's type and assigns it. reset sets all nine fields
 * back to null. The two tab labels, zxTv and tsTv, get debouncing click listeners that both call
 * target.onClick with the clicked view, and onClick tells the tabs apart by id. The quoted text in
 * each lookup names the field, and the method where one is bound, in the error raised if the view
 * is missing.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDZxTsActivity$$ViewInjector<T extends JDZxTsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jd_zxts_zx_tv, "field 'zxTv' and method 'onClick'");
    target.zxTv = finder.castView(view, R.id.jd_zxts_zx_tv, "field 'zxTv'");
    // The listener goes on the view found above, so a tap passes that same view to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jd_zxts_ts_tv, "field 'tsTv' and method 'onClick'");
    target.tsTv = finder.castView(view, R.id.jd_zxts_ts_tv, "field 'tsTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.jd_zxts_line, "field 'zxtsLine'");
    target.zxtsLine = finder.castView(view, R.id.jd_zxts_line, "field 'zxtsLine'");
    view = finder.findRequiredView(source, R.id.jd_zxts_title_tv, "field 'zxtsTitleTv'");
    target.zxtsTitleTv = finder.castView(view, R.id.jd_zxts_title_tv, "field 'zxtsTitleTv'");
    view = finder.findRequiredView(source, R.id.jd_zxts_title_content, "field 'zxtsTitleContent'");
    target.zxtsTitleContent = finder.castView(view, R.id.jd_zxts_title_content, "field 'zxtsTitleContent'");
    view = finder.findRequiredView(source, R.id.jd_zxts_content, "field 'zxtsContent'");
    target.zxtsContent = finder.castView(view, R.id.jd_zxts_content, "field 'zxtsContent'");
    view = finder.findRequiredView(source, R.id.jd_zxts_limit_tv, "field 'zxtsLimitTv'");
    target.zxtsLimitTv = finder.castView(view, R.id.jd_zxts_limit_tv, "field 'zxtsLimitTv'");
    view = finder.findRequiredView(source, R.id.jd_zxts_ll, "field 'zxtsLl'");
    target.zxtsLl = finder.castView(view, R.id.jd_zxts_ll, "field 'zxtsLl'");
    view = finder.findRequiredView(source, R.id.jd_zxts_line_ll, "field 'zxtsLineLl'");
    target.zxtsLineLl = finder.castView(view, R.id.jd_zxts_line_ll, "field 'zxtsLineLl'");
  }

  /**
   * reset only drops the field references; it does not remove the click listeners set in inject.
   */
  @Override public void reset(T target) {
    target.zxTv = null;
    target.tsTv = null;
    target.zxtsLine = null;
    target.zxtsTitleTv = null;
    target.zxtsTitleContent = null;
    target.zxtsContent = null;
    target.zxtsLimitTv = null;
    target.zxtsLl = null;
    target.zxtsLineLl = null;
  }
}
