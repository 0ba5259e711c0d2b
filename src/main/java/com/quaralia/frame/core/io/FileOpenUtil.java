/*
 * Opens a local file in whichever installed app handles its MIME type, which is found from the
 * file extension.
 */
package com.quaralia.frame.core.io;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;

public class FileOpenUtil {

    /** 按扩展名的 MIME 类型用系统应用打开文件；没有可用应用时提示。 */
    public static void doOpenFile(Context con, String path) {
        File file = new File(path);
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        if (!(con instanceof Activity)) {
            // Starting an activity from a non-Activity context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            con.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toastShort(con, "没有可以打开此文件的应用");
        }
    }
}
