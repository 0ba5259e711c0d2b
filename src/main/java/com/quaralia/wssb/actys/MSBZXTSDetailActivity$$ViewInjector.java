/*
 * Fills the detail screen's three text fields (name, answer and content) from the inflated layout
 * by id, and clears them again in reset. A missing id makes findRequiredView fail with an error
 * that names the quoted field.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBZXTSDetailActivity$$ViewInjector<T extends MSBZXTSDetailActivity> implements ButterKnife.Injector<T> {

        @Override
        public void inject(ButterKnife.Finder finder, final T target, Object source) {
                View view;
                // Each view is looked up first and then cast to TextView. castView also reports
                // the field name if the view has a different type.
                view = finder.findRequiredView(source, R.id.msb_question_name, "field 'tvName'");
                target.tvName = (TextView) finder.castView(view, R.id.msb_question_name, "field 'tvName'");
                view = finder.findRequiredView(source, R.id.msb_question_answer, "field 'tvAnswer'");
                target.tvAnswer = (TextView) finder.castView(view, R.id.msb_question_answer, "field 'tvAnswer'");
                view = finder.findRequiredView(source, R.id.msb_question_content, "field 'content'");
                target.content = (TextView) finder.castView(view, R.id.msb_question_content, "field 'content'");
        }

        /**
         * Only the references are dropped; the views themselves are left unchanged.
         */
        @Override public void reset(T target) {
                target.tvName = null;
                target.tvAnswer = null;
                target.content = null;
        }
}
