/*
 * Forwards a short toast to the frame ToastUtil, which ignores a null context.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;

import com.quaralia.frame.core.utils.ToastUtil;

public class EpointToast {

    public static void showShort(Context con, String msg) {
        ToastUtil.toastShort(con, msg);
    }
}
