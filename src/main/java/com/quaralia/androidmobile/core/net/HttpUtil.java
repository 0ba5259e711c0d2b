/*
 * Sends HTTP POST requests with HttpURLConnection and returns the reply body as text.
 * PostFileToService streams a local file through post and turns every failure into an empty
 * string, while post itself signals failure with null.
 */
package com.quaralia.androidmobile.core.net;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtil {

    /** 把文件内容作为请求体 POST 到 url，返回应答正文；失败返回 ""。 */
    public static String PostFileToService(String filePath, String url) {
        // A missing or unreadable file throws here and falls into the catch, which gives "";
        // try-with-resources closes the file even when post fails.
        try (InputStream in = new FileInputStream(filePath)) {
            String body = post(url, "application/octet-stream", in);
            return body == null ? "" : body;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** POST 请求体 body 到 url，返回应答正文；任何失败（含非 200）返回 null。 */
    public static String post(String url, String contentType, InputStream body) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(60000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", contentType);
            // The body is copied in 8 KB chunks, and the output stream is closed before the
            // response code is read; the caller's body stream is left open.
            try (OutputStream out = con.getOutputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = body.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The \A delimiter makes the whole UTF-8 reply one token; an empty reply has no token
            // and gives "".
            Scanner s = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
            String reply = s.hasNext() ? s.next() : "";
            s.close();
            return reply;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
