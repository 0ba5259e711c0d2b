/*
 * Binds the detail screen's title text, publish-time text and web view to a
 * JDWebInfoDetailActivity, looking each up by id in source and casting it to the field's type.
 * reset sets the three fields back to null, and no click handlers are attached.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class JDWebInfoDetailActivity$$ViewInjector<T extends JDWebInfoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jd_web_detail_title, "field 'jdWebDetailTitle'");
    target.jdWebDetailTitle = finder.castView(view, R.id.jd_web_detail_title, "field 'jdWebDetailTitle'");
    view = finder.findRequiredView(source, R.id.jd_web_detail_time, "field 'jdWebDetailTime'");
    target.jdWebDetailTime = finder.castView(view, R.id.jd_web_detail_time, "field 'jdWebDetailTime'");
    view = finder.findRequiredView(source, R.id.jd_web_detail_wv, "field 'jdWebDetailWv'");
    target.jdWebDetailWv = finder.castView(view, R.id.jd_web_detail_wv, "field 'jdWebDetailWv'");
  }

  @Override public void reset(T target) {
    target.jdWebDetailTitle = null;
    target.jdWebDetailTime = null;
    target.jdWebDetailWv = null;
  }
}
