/*
 * Two static shortcuts that both forward to the frame ToastUtil's short toast, so either one shows
 * the same brief message.
 */
package com.quaralia.androidmobile.core.control;

import android.content.Context;

public class ToastUtil {

    public static void toastShort(Context con, String msg) {
        com.quaralia.frame.core.utils.ToastUtil.toastShort(con, msg);
    }

    public static void toastWorning(Context con, String msg) {
        com.quaralia.frame.core.utils.ToastUtil.toastShort(con, msg);
    }
}
