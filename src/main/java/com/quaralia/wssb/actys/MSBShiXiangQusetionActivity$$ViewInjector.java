/*
 * Binds the question and answer text views of the common-question screen to tvName and tvAnswer;
 * reset clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.wssb.v6.jiangdu.R;

public class MSBShiXiangQusetionActivity$$ViewInjector<T extends MSBShiXiangQusetionActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.question_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.question_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.question_answer, "field 'tvAnswer'");
        target.tvAnswer = finder.castView(view, R.id.question_answer, "field 'tvAnswer'");
    }

    /**
     * Only the references are dropped; the views keep their text.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvAnswer = null;
    }
}
