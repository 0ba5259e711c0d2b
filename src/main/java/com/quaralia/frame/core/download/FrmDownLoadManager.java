/*
 * Downloads one URL per call on the shared BaseTask worker pool and posts start, percent, finish
 * or error events to the main thread in the order they occur. download returns an increasing id at
 * once, starting at 1, and that id tags every event of the download. The listener is read when
 * each event runs, so a listener set after a download begins still receives its later events.
 */
package com.quaralia.frame.core.download;

import android.os.Handler;
import android.os.Looper;

import com.quaralia.frame.core.task.BaseTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在 BaseTask.executor 上把一个 URL 下载到本地文件，进度在主线程报给监听器。
 */
public class FrmDownLoadManager {

    private static final int START = 0, PERCENT = 1, FINISH = 2, ERROR = 3;

    private FrmDownLoadListener listener;
    private long lastId;

    public void setDwonLoadListener(FrmDownLoadListener listener) {
        this.listener = listener;
    }

    /** 开始下载，返回下载 id；失败时删除不完整的文件。 */
    public long download(final String url, final String localPath) {
        final long id = ++lastId;
        BaseTask.executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(localPath);
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(15000);
                    con.setReadTimeout(30000);
                    // A non-200 status throws before the file is opened, so the error message
                    // reads like "HTTP 404".
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + con.getResponseCode());
                    }
                    int size = con.getContentLength();
                    report(START, id, size, null);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int last = -1, n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // done is a long, so done*100 cannot overflow; with a size of 200000,
                            // the first 8192-byte read gives 4. An unknown size (-1) keeps percent
                            // at 0, which is reported once.
                            int percent = size > 0 ? (int) (done * 100 / size) : 0;
                            // Only changed values are posted, which gives one event per percent
                            // step instead of one per read.
                            if (percent != last) {
                                last = percent;
                                report(PERCENT, id, percent, null);
                            }
                        }
                    }
                    report(FINISH, id, 100, localPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure removes the partial file before reporting; a null exception
                    // message becomes the text "null".
                    file.delete();
                    report(ERROR, id, 0, String.valueOf(e.getMessage()));
                }
            }
        });
        return id;
    }

    private void report(final int what, final long id, final int value, final String text) {
        // Each event gets its own post to the main looper, and posts from one thread run in the
        // order they were made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                switch (what) {
                    case START:
                        listener.onStart(id, value);
                        break;
                    case PERCENT:
                        listener.onPercent(id, value, 100);
                        break;
                    case FINISH:
                        listener.onFinish(id, text);
                        break;
                    default:
                        listener.onError(id, text);
                        break;
                }
            }
        });
    }
}
