/*
 * Inflates the frm_nbbar layout into this LinearLayout and exposes its title, back, custom-left
 * and right views as public fields, so callers can set their text and clicks.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.resource.R;

/**
 * 界面顶部的导航栏（布局 frm_nbbar）：左侧返回和自定义区，中间标题，右侧图片或文字按钮。
 * 点击事件由 MOABaseActivity 或 MOABaseFragment 设置。
 */
public class NbBar extends LinearLayout {

    public TextView nbTitle;
    public ImageView nbRight;
    public TextView nbRightText;
    public LinearLayout navLeftCustom;
    public View nbBack;

    public NbBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.frm_nbbar, this, true);
        nbTitle = (TextView) findViewById(R.id.nbTitle);
        nbRight = (ImageView) findViewById(R.id.nbRight);
        nbRightText = (TextView) findViewById(R.id.nbRightText);
        navLeftCustom = (LinearLayout) findViewById(R.id.navLeftCustom);
        nbBack = findViewById(R.id.nbBack);
    }

    public void setNBTitle(String title) {
        nbTitle.setText(title);
    }

    /** 竖排的界面：本导航栏在上，content 占其余高度。 */
    public LinearLayout above(View content) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(VERTICAL);
        // The bar must not already have a parent, since addView rejects a view that is already
        // attached.
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the content take all the height left after the bar's
        // wrapped height.
        root.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** 右侧图片和文字按钮的点击。 */
    public void setOnRightClickListener(View.OnClickListener listener) {
        nbRight.setOnClickListener(listener);
        nbRightText.setOnClickListener(listener);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the bar gives up its space and the content moves up.
        setVisibility(View.GONE);
    }
}
