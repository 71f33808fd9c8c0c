/*
 * Downloads each app's zip package into an h5Zip folder under a cache directory and routes
 * progress, completion and errors to one DownloadListener2 per URL. startDownloads builds a task
 * for each local app, and all tasks share the single static fileListener. That listener looks up
 * callbacks by task URL and removes the entry once a task completes or fails. downloadingUrls
 * records which URLs are in flight so other classes can check them. Events for a URL reach nobody
 * unless addCallback was called for it.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;

import f.d.a.g_2;
import f.s.a.a;
import f.s.a.i0.c_2;
import f.s.a.k;
import f.s.a.l;
import f.s.a.m0.h_2;
import f.s.a.p;
import f.s.a.q;
import f.s.a.v;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final String MSG_INVALID_URL = "无效下载地址";
    private static final String MSG_TIMEOUT = "连接超时";
    private static final String MSG_NETWORK_ERROR = "网络异常";
    /**
     * Fixed texts that error() reports for a 404, a timeout, or a host or socket failure, exposed
     * to the package so callers can tell them apart from other messages.
     */
    static final List<String> ERROR_MESSAGES = Arrays.asList(MSG_INVALID_URL, MSG_TIMEOUT, MSG_NETWORK_ERROR);
    /**
     * Null until getCacheDir first runs, then reused.
     */
    static String cacheDir = null;

    /**
     * Volatile so that handlers running on other threads see the value assigned in startDownloads;
     * each handler compares the task's listener with it and ignores tasks that do not match.
     */
    private static volatile l fileListener;
    /**
     * Holds one callback per URL; a later addCallback for the same URL replaces the earlier one.
     */
    private static final Map<String, DownloadListener2> callbacks = new ConcurrentHashMap<>();

    /**
     * Shared with H5ResourceManager, which removes entries when a download succeeds or fails. A
     * URL stays here while its download counts as in progress.
     */
    private static final List<String> downloadingUrls = new ArrayList<>();

    public static void addCallback(String url, DownloadListener2 listener) {
        callbacks.put(url, listener);
    }

    static void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Deletes only the direct children of the h5Zip folder. A non-empty subfolder stays, because
     * File.delete fails on it. A missing path, or a path that is not a directory, ends the method
     * early.
     */
    private static void clearDownloadCache() {
        v.i().e();
        File dir = new File(getCacheDir());
        if (!dir.exists()) {
            return;
        }
        if (!dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    public static void asyncClearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                v.i().e();
                clearDownloadCache();
            }
        }).start();
    }

    /**
     * 下载中的 URL 集合
     * @return List<String>
     */
    static List<String> getDownloadingUrls() {
        return downloadingUrls;
    }
    
    /**
     * Keeps the URL's last path segment with its leading slash: a URL ending in /pkg.zip maps to
     * the cache folder plus /pkg.zip. The URL must contain a slash, because otherwise lastIndexOf
     * returns -1 and substring throws.
     */
    private static String getZipPath(String url) {
        return getCacheDir() + url.substring(url.lastIndexOf("/"));
    }

    /**
     * Returns the existing listener once one is set. All queued tasks therefore share a single
     * instance, and the identity checks in the handlers hold for them.
     */
    private static l getFileListener() {
        if (fileListener != null) {
            return fileListener;
        }
        return new q() {
            @Override
            protected void pending(a task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(a task, int soFarBytes, int totalBytes) {
                // Events from tasks bound to another listener are ignored.
                if (task.getListener() != fileListener) return;
                DownloadListener2 listener = callbacks.get(task.getUrl());
                // A totalBytes of zero or less skips the report, which avoids a division by zero.
                // For example, 512 of 2048 bytes gives 25.
                if (listener != null && totalBytes > 0) {
                    int percent = (int) (soFarBytes * 100.0 / totalBytes);
                    listener.onProgress(task.getUrl(), percent);
                }
            }

            @Override
            protected void blockComplete(a task) {

            }

            @Override
            protected void completed(a task) {
                if (task.getListener() != fileListener) return;
                DownloadListener2 listener = callbacks.get(task.getUrl());
                if (listener != null) {
                    listener.onSuccess(task.getUrl(), task.getPath());
                }
                // The callback is removed after success, so a later download of the same URL needs
                // a fresh addCallback.
                removeCallback(task.getUrl());
            }

            @Override
            protected void paused(a task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(a task, Throwable e) {
                if (task.getListener() != fileListener) return;
                DownloadListener2 listener = callbacks.get(task.getUrl());
                // Only HTTP 404 gets the invalid-address text. Other HTTP codes fall through to
                // the generic branch with the exception's localized message.
                if (e instanceof FileDownloadHttpException) {
                    if (HttpURLConnection.HTTP_NOT_FOUND == ((FileDownloadHttpException) e).getCode()) {
                        if (listener != null) {
                            listener.onErr(task.getUrl(), MSG_INVALID_URL);
                        }
                        removeCallback(task.getUrl());
                        return;
                    }
                } else if (e instanceof SocketTimeoutException) {
                    if (listener != null) {
                        listener.onErr(task.getUrl(), MSG_TIMEOUT);
                    }
                    removeCallback(task.getUrl());
                    return;
                } else if (e instanceof UnknownHostException || e instanceof SocketException){
                    if (listener != null) {
                        listener.onErr(task.getUrl(), MSG_NETWORK_ERROR);
                    }
                    removeCallback(task.getUrl());
                    return;
                }
                if (listener != null) {
                    listener.onErr(task.getUrl(), e.getLocalizedMessage());
                }
                removeCallback(task.getUrl());
                g_2.g(e);
            }

            @Override
            protected void warn(a task) {
                if (task.getListener() != fileListener) return;
                g_2.g("warn taskId:" + task.getUrl());
            }
        };
    }

    /**
     * The result always ends in the h5Zip subfolder; the base part comes from h_2.x() on the first
     * call only.
     */
    static String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = h_2.x();
        }
        return cacheDir + File.separator + "h5Zip";
    }

    public static void init(Application application) {
        // 设置下载连接参数
        v.J(application)
                .c(new c_2.b(new c_2.a().d(15000).f(15000)))
                .a();
    }

    /**
     * A plain text check: the string must start with http and contain .zip and a slash anywhere. A
     * query string or a path with .zip in the middle also passes.
     */
    public static boolean isZipUrl(@NonNull String appDownload) {
        return appDownload.startsWith("http") && appDownload.contains(".zip") && appDownload.contains("/");
    }

    private static void removeCallback(String url) {
        DownloadManager.callbacks.remove(url);
    }

    /**
     * 开始任务
     * @param appList 需要处理的应用列表
     */
    static void startDownloads(List<ItemH5AppResponse.AppInfo> appList) {
        // fileListener is assigned before the queue is built, so the queue and the handlers'
        // identity checks refer to the same object.
        fileListener = getFileListener();
        v.i().F(3);
        p queueSet = new p(fileListener);
        List<a> tasks = new ArrayList<>();
        for (int i=0; i< appList.size(); i++) {
            ItemH5AppResponse.AppInfo app = appList.get(i);
            //远程应用不需要下载
            if (H5ResourceManager.isRemoteApp(app)) {
                // Marking STATE_DONE lets checkAppStatus and the UI treat remote apps as finished,
                // although no download callback ever fires for them.
                app.setErrMsg(H5ResourceManager.STATE_DONE);
                continue;
            }
            String url = app.getAppDownLoad();
            // An already listed URL is skipped while k.j().h returns non-null for the id built
            // from the URL and its zip path. Otherwise the stale entry is removed and re-added
            // below, so the URL appears only once.
            if (downloadingUrls.contains(url)) {
                int taskId = h_2.s(url, getZipPath(url));
                if (k.j().h(taskId) != null) continue;
                downloadingUrls.remove(url);
            }
            // The target path depends on the URL alone, so apps sharing a download URL write to
            // the same zip file.
            a task = v.i().f(url)
                    .Q(getZipPath(url))
                    .Y(url.hashCode());
            downloadingUrls.add(url);
            task.l(true);
            task.h0(true);
            tasks.add(task);
        }
        queueSet.k(100);
        queueSet.j(100);
        queueSet.i(2);
        v.h();
        queueSet.c(tasks);
        queueSet.q();
    }

    public void stopDownloads() {
        v.i().x(fileListener);
    }
}
