package com.quaralia.wssb.action;

import android.content.Context;

import com.quaralia.frame.core.download.FrmDownLoadManager;
import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;

/**
 * Downloads attachments to <files dir>/download/<guid>/<name>, so a file once fetched is opened
 * again without downloading. Progress goes to the listener set on downLoadManager.
 */
public class MSBDownLoadAction {

    public FrmDownLoadManager downLoadManager = new FrmDownLoadManager();
    private Context context;

    public MSBDownLoadAction(Context context) {
        this.context = context;
    }

    public String getFilePath(String name, String guid) {
        return new File(new File(new File(context.getFilesDir(), "download"), guid), name).getPath();
    }

    public boolean fileIsExists(String name, String guid) {
        return new File(getFilePath(name, guid)).isFile();
    }

    /** showTip: toast 开始下载 first. */
    public long download(String url, String name, String guid, boolean showTip) {
        if (showTip) {
            ToastUtil.toastShort(context, "开始下载");
        }
        return downLoadManager.download(url, getFilePath(name, guid));
    }
}
