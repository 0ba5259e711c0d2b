/*
 * Binds the registration screen's views to fields on the activity and sends clicks from four of
 * them to the activity's single onClick method. inject looks up each view by resource id through
 * the Finder, casts it into the matching field, and attaches a debouncing listener to the photo,
 * the two type tabs and the submit button. reset nulls the eleven fields that inject assigned, so
 * it is meant to follow inject on the same target.
 */
package com.quaralia.jdsb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.wssb.v6.jiangdu.R;
import com.makeramen.RoundedImageView;

/**
 * 注册界面
 * 
 */

public class JDRegistActivity$$ViewInjector<T extends JDRegistActivity> implements ButterKnife.Injector<T>
{

    /**
     * source is whatever holds the inflated layout; each description string is used in the error
     * that findRequiredView raises when the id is absent, so inject can only succeed after the
     * layout has been set.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup, so each cast and listener must be attached before
        // the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.jd_regist_image, "field 'jdRegistImage' and method 'onClick'");
        target.jdRegistImage = finder.castView(view, R.id.jd_regist_image, "field 'jdRegistImage'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // hands the view to the activity's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The two tab views are both stored and clickable, because onClick needs their ids while
        // startLineAnim toggles their enabled state.
        view = finder.findRequiredView(source, R.id.jd_regist_gr_tv, "field 'jdRegistGrTv' and method 'onClick'");
        target.jdRegistGrTv = finder.castView(view, R.id.jd_regist_gr_tv, "field 'jdRegistGrTv'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jd_regist_qy_tv, "field 'jdRegistQyTv' and method 'onClick'");
        target.jdRegistQyTv = finder.castView(view, R.id.jd_regist_qy_tv, "field 'jdRegistQyTv'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // From here to the submit button, views are only stored in fields and get no listener.
        view = finder.findRequiredView(source, R.id.jd_regist_line, "field 'jdRegistLine'");
        target.jdRegistLine = finder.castView(view, R.id.jd_regist_line, "field 'jdRegistLine'");
        view = finder.findRequiredView(source, R.id.jd_regist_et, "field 'jdRegistEt'");
        target.jdRegistEt = finder.castView(view, R.id.jd_regist_et, "field 'jdRegistEt'");
        view = finder.findRequiredView(source, R.id.jd_regist_psd, "field 'jdRegistPsd'");
        target.jdRegistPsd = finder.castView(view, R.id.jd_regist_psd, "field 'jdRegistPsd'");
        view = finder.findRequiredView(source, R.id.jd_regist_psd_comfirm, "field 'jdRegistPsdComfirm'");
        target.jdRegistPsdComfirm = finder.castView(view, R.id.jd_regist_psd_comfirm, "field 'jdRegistPsdComfirm'");
        view = finder.findRequiredView(source, R.id.jd_regist_name, "field 'jdRegistName'");
        target.jdRegistName = finder.castView(view, R.id.jd_regist_name, "field 'jdRegistName'");
        view = finder.findRequiredView(source, R.id.jd_regist_phone, "field 'jdRegistPhone'");
        target.jdRegistPhone = finder.castView(view, R.id.jd_regist_phone, "field 'jdRegistPhone'");
        view = finder.findRequiredView(source, R.id.jd_regist_mobile, "field 'jdRegistMobile'");
        target.jdRegistMobile = finder.castView(view, R.id.jd_regist_mobile, "field 'jdRegistMobile'");
        view = finder.findRequiredView(source, R.id.jd_regist_mail, "field 'jdRegistMail'");
        target.jdRegistMail = finder.castView(view, R.id.jd_regist_mail, "field 'jdRegistMail'");
        // The submit button is looked up only to attach the listener; no field holds it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.jd_regist_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears each field set by inject so the target no longer references the views; listeners
     * already attached to the views are left in place.
     */
    @Override
    public void reset(T target)
    {
        target.jdRegistImage = null;
        target.jdRegistGrTv = null;
        target.jdRegistQyTv = null;
        target.jdRegistLine = null;
        target.jdRegistEt = null;
        target.jdRegistPsd = null;
        target.jdRegistPsdComfirm = null;
        target.jdRegistName = null;
        target.jdRegistPhone = null;
        target.jdRegistMobile = null;
        target.jdRegistMail = null;
    }

}
