/*
 * Keeps one loading dialog per activity, created on first use and shown while the count of pending
 * showLoading calls is above zero.
 */
package com.quaralia.frame.core.app;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的基类：showLoading()/hideLoading() 成对调用，计数归零时关闭"加载中..."。
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;
    private int loadingCount;

    public void showLoading() {
        loadingCount++;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Extra hideLoading calls stop at zero, so two shows and three hides leave the count at 0,
        // and a later single show still needs only one hide.
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
