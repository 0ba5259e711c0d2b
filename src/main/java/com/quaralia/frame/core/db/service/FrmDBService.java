/*
 * Stores string settings in a SQLite table keyed by name, opening the database lazily through a
 * helper built on the application Context. AppUtil must hold a Context before the first call.
 */
package com.quaralia.frame.core.db.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 配置项存取：应用数据库中的 config(key, value) 表。
 */
public class FrmDBService {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private static synchronized SQLiteDatabase db() {
        Context con = AppUtil.getApplicationContext();
        // 应用 Context 变了（如测试之间）就重新打开
        if (helper == null || helperContext != con) {
            helperContext = con;
            // Version 1 with an empty onUpgrade: the config table is created only when the
            // database file is first made.
            helper = new SQLiteOpenHelper(con, "frame.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("create table config(key text primary key, value text)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** 未设置时返回 "" */
    public static String getConfigValue(String key) {
        Cursor c = db().rawQuery("select value from config where key = ?", new String[]{key});
        try {
            if (c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
            return "";
        } finally {
            c.close();
        }
    }

    public static void setConfigValue(String key, String value) {
        // replace into overwrites the row with the same primary key, and a null value is stored as
        // "", so a set followed by a get never returns null.
        db().execSQL("replace into config(key, value) values(?, ?)",
                new Object[]{key, value == null ? "" : value});
    }
}
