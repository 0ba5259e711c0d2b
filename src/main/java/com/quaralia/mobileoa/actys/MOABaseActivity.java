/*
 * Builds each screen as a navigation bar above an empty frame. onCreate creates both and makes
 * their container the content view, so a subclass calls setLayout after super.onCreate to inflate
 * its own layout into the frame and bind its ButterKnife fields. The bar's back button calls
 * onNBBack, which finishes the activity, and its right button calls onNBRight, which does nothing
 * unless a subclass overrides it.
 */
package com.quaralia.mobileoa.actys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.NbBar;

import butterknife.ButterKnife;

/**
 * 带导航栏的界面：上方 NbBar，下方内容区；setLayout 把布局放进内容区并注入 ButterKnife 字段。
 */
public class MOABaseActivity extends BaseActivity {

    private LinearLayout rootView;
    private FrameLayout contentView;
    private NbBar nbBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nbBar = new NbBar(this);
        contentView = new FrameLayout(this);
        // above returns the LinearLayout holding the bar and the frame, and getRootView hands out
        // that same container.
        rootView = nbBar.above(contentView);
        setContentView(rootView);

        nbBar.nbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNBBack();
            }
        });
        nbBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNBRight();
            }
        });
    }

    public void setLayout(int layoutId) {
        getLayoutInflater().inflate(layoutId, contentView, true);
        // Injection runs after inflating so the bound views already exist; the frame is not
        // cleared first, so a second setLayout adds its layout beside the first.
        ButterKnife.inject(this);
    }

    public NbBar getNbBar() {
        return nbBar;
    }

    public View getRootView() {
        return rootView;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void onNBBack() {
        finish();
    }

    public void onNBRight() {
    }
}
