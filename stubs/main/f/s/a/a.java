// Stands in for FileDownloader's BaseDownloadTask (obfuscated f.s.a.a): downloads its url to its path over okhttp.
package f.s.a;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.exception.FileDownloadHttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a {
    private final String url;
    private String path;
    private Object tag;
    private l listener;
    private boolean forceReDownload;
    private boolean syncCallback;
    int autoRetryTimes;
    volatile boolean paused;

    a(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
    public String getPath() { return path; }
    public l getListener() { return listener; }
    public Object getTag() { return tag; }
    /**
     * Ids here come from a plain string hash of url and path; FileDownloader hashes an MD5 digest
     * of them instead, so the ids differ.
     */
    public int getId() { return f.s.a.m0.h_2.s(url, path); }

    /** setPath */
    public a Q(String path) { this.path = path; return this; }
    /** setTag */
    public a Y(int tag) { this.tag = tag; return this; }
    /** setForceReDownload */
    public a l(boolean force) { this.forceReDownload = force; return this; }
    /** setSyncCallback */
    public a h0(boolean sync) { this.syncCallback = sync; return this; }

    a setListener(l listener) { this.listener = listener; return this; }

    private void post(Runnable r) {
        if (syncCallback) r.run(); else new Handler(Looper.getMainLooper()).post(r);
    }

    /** runs on a download thread */
    void run(OkHttpClient client) {
        post(() -> listener.pending(this, 0, 0));
        Throwable last = null;
        for (int attempt = 0; attempt <= autoRetryTimes && !paused; attempt++) {
            try {
                download(client);
                // Here blockComplete is posted together with completed, to the main thread unless
                // sync callbacks are set; FileDownloader runs blockComplete on the download thread
                // first.
                post(() -> { listener.blockComplete(this); listener.completed(this); });
                return;
            } catch (FileDownloadHttpException e) {
                last = e;
                break;
            } catch (Throwable e) {
                last = e;
            }
        }
        final Throwable error = last;
        if (paused) {
            // Paused reports zero bytes here; FileDownloader passes the bytes downloaded so far.
            post(() -> listener.paused(this, 0, 0));
        } else {
            post(() -> listener.error(this, error));
        }
    }

    private void download(OkHttpClient client) throws Exception {
        File file = new File(path);
        if (file.exists() && !forceReDownload) {
            return;
        }
        file.getParentFile().mkdirs();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new FileDownloadHttpException(response.code(), url);
            }
            final int total = (int) response.body().contentLength();
            int sum = 0;
            File temp = new File(path + ".temp");
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) throw new InterruptedException("paused");
                    out.write(buffer, 0, n);
                    sum += n;
                    final int soFar = sum;
                    post(() -> listener.progress(this, soFar, total > 0 ? total : soFar));
                }
            }
            if (!temp.renameTo(file)) {
                throw new java.io.IOException("rename failed: " + path);
            }
        }
    }
}
