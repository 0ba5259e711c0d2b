/*
 * Appends timestamped lines to a log file in app storage, with a synchronized method serializing
 * writers in this process.
 */
package com.quaralia.frame.core.log;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    /** 在应用 files 目录的 log.txt 末尾追加一行带时间的日志 */
    public static synchronized void Log2Storage(String msg) {
        try {
            // Without an application Context this line throws, and the catch only prints the
            // error, so the log line is dropped.
            File file = new File(AppUtil.getApplicationContext().getFilesDir(), "log.txt");
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            FileOutputStream out = new FileOutputStream(file, true);
            out.write((time + " " + msg + "\n").getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
