/*
 * Builds the bar-and-frame view lazily in root(), so onCreateView, setLayout, findViewById and
 * getNbBar share one instance whichever runs first. The views are made from getActivity(), so the
 * fragment must be attached before any of them is called. The loading calls go to the host
 * activity, which must be a MOABaseActivity for the cast to succeed.
 */
package com.quaralia.mobileoa.actys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.frame.core.controls.NbBar;

/**
 * 片段基类：onCreateView 返回片段自己的导航栏和其下的空内容区，setLayout 把布局放进内容区（在
 * onActivityCreated 里调用，或在 onCreateView 里调用后返回 super.onCreateView）。导航栏右侧按钮的
 * 点击交给 onNBRight；片段没有可关闭的界面，不显示返回。
 */
public class MOABaseFragment extends Fragment {

    private LinearLayout rootView;
    private FrameLayout contentView;
    private NbBar nbBar;

    private LinearLayout root() {
        // rootView doubles as the built flag; nbBar and contentView are set in the same branch, so
        // they are non-null whenever rootView is.
        if (rootView == null) {
            nbBar = new NbBar(getActivity());
            nbBar.nbBack.setVisibility(View.GONE);
            contentView = new FrameLayout(getActivity());
            rootView = nbBar.above(contentView);
            nbBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNBRight();
                }
            });
        }
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return root();
    }

    public void setLayout(int layoutId) {
        root();
        // Clearing first makes each setLayout replace the earlier layout instead of stacking on
        // it.
        contentView.removeAllViews();
        LayoutInflater.from(getActivity()).inflate(layoutId, contentView, true);
    }

    public View findViewById(int id) {
        // Searches the fragment's own tree, bar included, building it first if needed.
        return root().findViewById(id);
    }

    public NbBar getNbBar() {
        root();
        return nbBar;
    }

    public void showLoading() {
        ((MOABaseActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        ((MOABaseActivity) getActivity()).hideLoading();
    }

    /** 导航栏右侧按钮的点击。 */
    public void onNBRight() {
    }
}
