/*
 * Builds a centered row holding a small progress spinner and a loading label, padded by 10
 * density-independent pixels.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部"正在加载..."。自己接下点击，不当作列表的一行被点。
 */
public class ListFootLoadView extends LinearLayout {

    public ListFootLoadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setClickable(true);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView tv = new TextView(context);
        tv.setText("正在加载...");
        // Only the label gets a left padding, which puts the same 10dp gap between the spinner and
        // the text.
        tv.setPadding(p, 0, 0, 0);
        addView(tv);
    }
}
