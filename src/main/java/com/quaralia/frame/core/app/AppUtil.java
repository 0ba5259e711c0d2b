/*
 * Holds one application Context in a static field; it reads as null until setApplicationContext is
 * called.
 */
package com.quaralia.frame.core.app;

import android.content.Context;

/**
 * 保存应用的 Context（由 Application.onCreate 设置）。
 */
public class AppUtil {

    private static Context context;

    public static Context getApplicationContext() {
        return context;
    }

    public static void setApplicationContext(Context con) {
        context = con;
    }
}
