package com.quaralia.mobileoa.actys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.NbBar;

/**
 * 片段基类：onCreateView 返回一个空容器，setLayout 把布局放进去（在 onActivityCreated 里调用，
 * 或在 onCreateView 里调用后返回 super.onCreateView）。导航栏是宿主 MOABaseActivity 的。
 */
public class MOABaseFragment extends Fragment {

    private FrameLayout rootView;

    private FrameLayout root() {
        if (rootView == null) {
            rootView = new FrameLayout(getActivity());
        }
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return root();
    }

    public void setLayout(int layoutId) {
        root().removeAllViews();
        LayoutInflater.from(getActivity()).inflate(layoutId, root(), true);
    }

    public View findViewById(int id) {
        return root().findViewById(id);
    }

    public NbBar getNbBar() {
        return ((MOABaseActivity) getActivity()).getNbBar();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /** 宿主把导航栏右侧按钮的点击转给当前显示的片段。 */
    public void onNBRight() {
    }
}
