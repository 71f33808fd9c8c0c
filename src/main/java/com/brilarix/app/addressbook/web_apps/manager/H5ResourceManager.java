/*
 * Tracks install state for local H5 apps. loadApps filters the list, keeps it in the static
 * appList and starts downloads. It then registers per-URL callbacks that unzip each finished
 * package under the root path, install it and push state changes to each app's AppStateListeners.
 * Apps of type REMOTE, or whose link starts with http, are never downloaded and always count as
 * available. checkAppStatus checks at open time whether the app's entry file exists, and otherwise
 * shows a toast chosen from the errMsg the callbacks set.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import android.content.Context;

import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.quamevo.wms.ui.util.AppEnvHelper;

import f.d.a.g_2;
import f.s.a.m0.d_2;

import java.io.File;
import java.util.List;

public class H5ResourceManager {

    /**
     * errMsg value marking a finished install; it is also set directly on remote apps.
     */
    public static final String STATE_DONE = "done";
    /**
     * Replaced on each loadApps call and searched by download URL in every callback. It is only
     * assigned in loadApps, so setError needs loadApps to have run first.
     */
    private static List<ItemH5AppResponse.AppInfo> appList;

    /**
     * The local path is the root path plus the app link. Anything after .html is dropped, so
     * app_package/punch/index.html#/home checks the index.html file itself.
     */
    static boolean isDownloaded(Context context, ItemH5AppResponse.AppInfo appInfo) {
        String path = getLocalPath(context, appInfo);
        try {
            if (path.contains(".html") && !path.endsWith(".html")) {
                path = path.substring(0, path.indexOf(".html") + 5);
            }
        } catch (Exception e) {
            g_2.g(e);
        }
        return !path.isEmpty() && new File(path).exists();
    }

    public static boolean isLinkDownloaded(Context context, String link) {
        if (link == null || link.isEmpty()) {
            return false;
        }
        // A throwaway AppInfo that carries only the link reuses the same path rule.
        ItemH5AppResponse.AppInfo appInfo = new ItemH5AppResponse.AppInfo();
        appInfo.setAppLink(link);
        return isDownloaded(context, appInfo);
    }

    private static String getLocalPath(Context context, ItemH5AppResponse.AppInfo appInfo) {
        return AppEnvHelper.getRootPath(context.getApplicationContext()) + "/" + appInfo.getAppLink();
    }

    static boolean isRemoteApp(ItemH5AppResponse.AppInfo appInfo) {
        // Either condition is enough; a link starting with http counts as remote whatever the app
        // type.
        return AppType.REMOTE.getType().equals(appInfo.getAppType())
                || (appInfo.getAppLink() != null && appInfo.getAppLink().startsWith("http"));
    }

    /**
     * Listeners are attached only while a zip URL is in downloadingUrls; otherwise the app's
     * listener list is cleared and nothing is added. Non-zip download addresses leave the list
     * untouched.
     */
    public static void bindListener(ItemH5AppResponse.AppInfo appInfo, AppStateListener appStateListener) {
        String downLoad = appInfo.getAppDownLoad();
        if (downLoad == null || downLoad.isEmpty()) return;
        boolean isZipUrl = DownloadManager.isZipUrl(downLoad);
        if (isZipUrl) {
            if (!DownloadManager.getDownloadingUrls().contains(downLoad)) {
                appInfo.getListeners().clear();
                return;
            }
            appInfo.getListeners().add(appStateListener);
        }
    }

    private static String getAppDirName(String appLink) {
        // app_package/punch/index.html yields punch; any link whose first segment is not
        // app_package yields an empty string.
        String[] split = appLink.split("/");
        if (split.length > 1 && split[0].equals("app_package")) {
            return split[1];
        }
        return "";
    }

    public static void loadApps(List<ItemH5AppResponse.AppInfo> appList) {
        final List<ItemH5AppResponse.AppInfo> apps = AppListFilter.filterApps(appList);
        H5ResourceManager.appList = apps;
        DownloadManager.startDownloads(apps);
        for (ItemH5AppResponse.AppInfo appInfo : apps) {
            // One callback per app, keyed by download URL. Apps sharing a URL keep only the last
            // registered callback, but its handlers still loop over every app with that URL.
            DownloadManager.addCallback(appInfo.getAppDownLoad(), new DownloadListener2() {
                @Override
                public void onSuccess(String url, String path) {
                    DownloadManager.getDownloadingUrls().remove(url);
                    ItemH5AppResponse.AppInfo target = null;
                    for (ItemH5AppResponse.AppInfo app : H5ResourceManager.appList) {
                        if (url.equals(app.getAppDownLoad())) {
                            app.setErrMsg("安装中..");
                            for (AppStateListener listener : app.getListeners()) {
                                if (listener != null) {
                                    listener.onStateChanged();
                                }
                            }
                            // A bad link stops the whole callback: the app gets the error text,
                            // its listeners are notified and cleared, and nothing is extracted.
                            String err = validateLink(app.getAppLink());
                            if (err.isEmpty()) {
                                target = app;
                            } else {
                                app.setErrMsg(err);
                                for (AppStateListener listener : app.getListeners()) {
                                    if (listener != null) {
                                        listener.onStateChanged();
                                    }
                                }
                                app.getListeners().clear(); //如果路径存在问题,直接退出
                                return;
                            }
                        }
                    }
                    // Reached with null when no app in appList has this download URL; the zip is
                    // then left unextracted.
                    if (target == null) return;
                    try {
                        // STATE_DONE is set only after extraction returns, so a failed unzip
                        // leaves an error text instead.
                        ZipExtractor.extract(new File(path), AppEnvHelper.getRootPath(d_2.a()) + "/", getAppDirName(target.getAppLink()));
                        setError(url, STATE_DONE);
                        AppInstaller.install(target);
                    } catch (Exception e) {
                        String msg = e.getMessage();
                        // Extractor messages starting with 压缩文件 are passed on. Anything else,
                        // including a null message, becomes the generic unzip-failure text.
                        setError(url, (msg == null || !msg.startsWith("压缩文件"))
                                ? "解压失败" : msg);
                        g_2.g(url);
                        g_2.g(e);
                    }
                }

                @Override
                public void onErr(String url, String msg) {
                    setError(url, msg);
                }

                @Override
                public void onProgress(String url, int progress) {
                    for (ItemH5AppResponse.AppInfo app : H5ResourceManager.appList) {
                        if (url.equals(app.getAppDownLoad())) {
                            // A negative progress is still stored and broadcast after being passed
                            // to g_2.g.
                            if (progress < 0) {
                                g_2.g(url);
                            }
                            app.setProgress(progress);
                            for (AppStateListener listener : app.getListeners()) {
                                if (listener != null) {
                                    listener.onProgress();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * accessListener receives an empty string when the app can open, and a message when the link
     * is empty. In the remaining cases it is not called, and only a toast is shown.
     */
    static void checkAppStatus(Context context, ItemH5AppResponse.AppInfo appInfo, AccessListener accessListener) {
        String appLink = appInfo.getAppLink();
        if (appLink == null || appLink.isEmpty()) {
            accessListener.onResult("应用路径为空");
            return;
        }
        boolean isRemoteApp = isRemoteApp(appInfo);
        if (isRemoteApp) {
            accessListener.onResult("");
            return;
        }
        boolean downloaded = isDownloaded(context, appInfo);
        if (downloaded) {
            accessListener.onResult("");
        } else {
            // STATE_DONE with no entry file means extraction ran but the files are not where the
            // link points.
            if (H5ResourceManager.STATE_DONE.equals(appInfo.getErrMsg()) && !isDownloaded(context, appInfo)) {
                // 说明下载成功了但又没有==>相当于h5的包目录层级不对导致的
                ToastUtil.showToast(context, "H5资源目录结构错误");
                return;
            }
            String errMsg = appInfo.getErrMsg();
            // No message yet, or the installing text, means work is still going on; any other text
            // counts as an error.
            if (errMsg == null || errMsg.isEmpty() || "安装中..".equals(errMsg)) {
                ToastUtil.showToast(context, "下载中,请稍后..");
            } else {
                ToastUtil.showToast(context, "出错了..");
            }

        }
    }

    /**
     * Only the per-URL callbacks are dropped; appList, the app listeners and downloadingUrls stay
     * as they are.
     */
    public static void clearDownloads() {
        DownloadManager.clearCallbacks();
    }

    /**
     * The link needs a slash that is neither its first nor its last character: a/b.html passes,
     * while /b.html, a/ and ab fail.
     */
    private static String validateLink(String link) {
        if (link == null || link.isEmpty()) {
            return "空地址";
        }
        int i = link.lastIndexOf("/");
        boolean containsSlash = link.contains("/");
        boolean isValid = containsSlash && (i + 1) < link.length() && i > 0;
        return isValid ? "" : "无效地址";
    }

    /**
     * Each app with this download URL gets the message, a state-change notice and an emptied
     * listener list. The URL then leaves downloadingUrls, so startDownloads can queue it again.
     */
    private static void setError(String url, String msg) {
        for (ItemH5AppResponse.AppInfo app : appList) {
            if (url.equals(app.getAppDownLoad())) {
                app.setErrMsg(msg);
                for (AppStateListener listener : app.getListeners()) {
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                }
                app.getListeners().clear(); //重置Listener
            }
        }
        DownloadManager.getDownloadingUrls().remove(url);
    }
}
