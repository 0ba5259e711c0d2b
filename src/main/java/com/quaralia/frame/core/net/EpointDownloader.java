/*
 * Downloads one URL to a local file on its own thread while a horizontal ProgressDialog tracks the
 * bytes received. The constructor must run on a thread with a Looper, because the no-argument
 * Handler binds to it; it builds the dialog and creates the target directory. start() then runs
 * the GET, streams the body to disk in 1024-byte chunks and posts every dialog change back through
 * that handler. Success dismisses the dialog and opens the file with FileOpenUtil. Any exception
 * is logged to storage, dismisses the dialog and shows a failure toast.
 */
package com.quaralia.frame.core.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.io.IOHelp;
import com.quaralia.frame.core.log.LogUtil;
import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class EpointDownloader extends Thread {
    private ProgressDialog progressDialog;
    private Handler handler = new Handler();
    /**
     * Bytes written so far. The download thread updates it and the posted progress runnables read
     * it, so a runnable shows the count when it runs, not when it was posted.
     */
    private int total;
    private Context con;

    private HttpClient httpClient;
    // 下载的地址
    private String urlStr;
    // 文件存储的地址
    private String filePath;

    public EpointDownloader(Context con, String urlStr, String filePath) {
        this.urlStr = urlStr;
        this.filePath = filePath;
        this.con = con;

        progressDialog = new ProgressDialog(con);
        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                // 关闭连接，中断下载
                System.out.println("中断下载！");
                // Shutting down the connection manager makes the blocking execute or read in run
                // throw, so the download ends through its catch block, which dismisses the dialog
                // and reports failure.
                httpClient.getConnectionManager().shutdown();

            }
        });

        // 确保文件所在目录存在
        File file = new File(filePath);
        // getParent returns null when filePath has no directory part, so filePath must include
        // one.
        File fileDir = new File(file.getParent());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    @Override
    public void run() {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
            httpClient = new DefaultHttpClient();
            // Redirects are followed so that a moved URL can still reach the 200 response checked
            // below.
            httpClient.getParams().setParameter("http.protocol.handle-redirects", true);
            HttpGet httpGet = new HttpGet(urlStr);
            // http get request
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // 判断请求是否成功
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new Exception("文件下载失败:"
                        + httpResponse.getStatusLine().getStatusCode());
            }
            // 获取文件的长度
            HttpEntity entity = httpResponse.getEntity();
            final long fileLength = entity.getContentLength();
            System.out.println("remote file length:" + fileLength);
            // Only a length of exactly zero is rejected here; an unknown length of -1 is not.
            if (fileLength == 0) {
                throw new Exception("服务器文件为空");
            }

            /** 文件写入流，用来将文档写入到本地；出错或中断时也会关闭 **/
            try (InputStream input = entity.getContent();
                    OutputStream output = new FileOutputStream(filePath)) {
                total = 0;
                int count = 0;
                byte[] data = new byte[1024];
                // 分段读取文件
                while ((count = input.read(data)) != -1) {
                    total = total + count;
                    output.write(data, 0, count);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Multiplying in long keeps total * 100 from overflowing int past
                            // about 21 MB; for example 512000 of 2048000 bytes gives 51200000 /
                            // 2048000 = 25 percent.
                            progressDialog
                                    .setProgress((int) (((long) total * 100) / fileLength));
                        }
                    });
                }

                output.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.Log2Storage(IOHelp.throwException2String(e));
            // The dialog shown at the start goes, and the failure is told.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtil.toastShort(con, "文件下载失败");
                }
            });
            // Returning here keeps the success runnable below from opening the file after a
            // failure.
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                FileOpenUtil.doOpenFile(con,filePath);
            }
        });
    }
}
