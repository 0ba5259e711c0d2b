/*
 * Builds the menu's view in code each time showMenu runs: one button per added title in order,
 * then the cancel button, stacked in a padded vertical panel at the bottom of a full-width window
 * with a transparent background. Titles, cancel text and listener should be set before showMenu,
 * because the buttons are created from them at that point.
 */
package com.quaralia.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaralia.resource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的按钮菜单：每项一个按钮，最下面是取消按钮。点击某项先关闭再回调其序号。
 */
public class ActionSheet extends Dialog {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    /**
     * Titles in display order; an item's index here is the position passed to the listener, and
     * adding the same title twice gives two buttons.
     */
    private final List<String> items = new ArrayList<String>();
    private String cancelTitle = "取消";
    private MenuItemClickListener listener;

    public ActionSheet(Context context) {
        super(context, R.style.ActionSheetStyleIOS7);
    }

    public void setCancelButtonTitle(String title) {
        cancelTitle = title;
    }

    public void addItems(String... titles) {
        for (String t : titles) {
            items.add(t);
        }
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void showMenu() {
        // Ten density-independent pixels converted to pixels, used as the panel padding and the
        // cancel button's top gap; items get a fifth of it, so at density 2.0 p is 20 px and each
        // item sits 4 px below the one before.
        int p = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(p, p, p, p);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click handler reports its own position rather than
            // the loop variable.
            final int index = i;
            panel.addView(button(items.get(i), p / 5, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            }));
        }
        panel.addView(button(cancelTitle, p, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(panel);
        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private Button button(String text, int marginTop, View.OnClickListener click) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setTextColor(getContext().getResources().getColor(R.color.daoqilan));
        b.setBackgroundResource(R.drawable.frm_actionsheet_item);
        b.setOnClickListener(click);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = marginTop;
        b.setLayoutParams(lp);
        return b;
    }
}
