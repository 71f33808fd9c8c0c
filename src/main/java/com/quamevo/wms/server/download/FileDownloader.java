/*
 * Downloads a URL into a directory on a new background thread and reports progress, success or
 * failure to a listener. All callbacks run on that background thread, so a listener that touches
 * views must post to the main thread itself. On success the listener's file field is set before
 * onDownloadSuccess is called, so the handler can read it there.
 */
package com.quamevo.wms.server.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载: 在后台线程把 url 存到目录下, 文件名取链接的最后一段
 */
public class FileDownloader {

    public abstract static class DownloadListener {
        /** 下载完成的文件 */
        public File file;

        public abstract void onDownloadSuccess(String path);

        public abstract void onDownloadProgress(int progress);

        public abstract void onDownloadFailed(Exception e);
    }

    public static void download(final String url, final String dir, final DownloadListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200 becomes an exception and is passed to
                // onDownloadFailed.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                // The file name is the text after the last slash with any query removed, so
                // a/b/report.pdf?v=2 gives report.pdf; an empty name is replaced by the current
                // time in milliseconds.
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.contains("?")) {
                    name = name.substring(0, name.indexOf('?'));
                }
                File file = new File(dir, name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name);
                long total = conn.getContentLengthLong();
                long sum = 0;
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sum += n;
                        // Progress is the percentage of bytes read so far, so 512 of 2048 bytes
                        // reports 25; when the server gives no content length, no progress is
                        // reported at all.
                        if (total > 0) {
                            listener.onDownloadProgress((int) (sum * 100 / total));
                        }
                    }
                }
                listener.file = file;
                listener.onDownloadSuccess(file.getPath());
            } catch (Exception e) {
                listener.onDownloadFailed(e);
            }
        }).start();
    }
}
