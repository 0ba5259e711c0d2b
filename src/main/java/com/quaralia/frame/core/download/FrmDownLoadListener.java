/*
 * Receives download events, each tagged with the id that FrmDownLoadManager.download returned;
 * that manager passes fileSize as the Content-Length, which is -1 when unknown.
 */
package com.quaralia.frame.core.download;

/**
 * 下载进度回调，均在主线程调用。
 */
public interface FrmDownLoadListener {

    void onStart(long downloadId, int fileSize);

    /** progress 为百分比，total 为 100 */
    void onPercent(long downloadId, int progress, int total);

    void onPanse(long downloadId);

    void onFinish(long downloadId, String localPath);

    void onError(long downloadId, String message);
}
