/*
 * Shows a short Android Toast, and does nothing when the context is null.
 */
package com.quaralia.frame.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用唯一的提示实现，其他提示类都调用这里。
 */
public class ToastUtil {

    public static void toastShort(Context con, String msg) {
        if (con != null) {
            Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
