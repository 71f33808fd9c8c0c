/*
 * Picks the apps that still need a package fetched. Remote apps always pass, and apps without a
 * zip download URL are dropped. Apps already installed at this version with their files present
 * are marked done and left out. Null input yields an empty list.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import f.s.a.m0.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选出要下载的应用: 远程应用(直接可用)和未装当前版本的H5资源包; 已装好的标记为 done
 */
class AppListFilter {

    static List<ItemH5AppResponse.AppInfo> filterApps(List<ItemH5AppResponse.AppInfo> appList) {
        List<ItemH5AppResponse.AppInfo> apps = new ArrayList<>();
        if (appList == null) {
            return apps;
        }
        for (ItemH5AppResponse.AppInfo app : appList) {
            if (H5ResourceManager.isRemoteApp(app)) {
                apps.add(app);
                continue;
            }
            String downLoad = app.getAppDownLoad();
            if (downLoad == null || !DownloadManager.isZipUrl(downLoad)) {
                continue;
            }
            // A matching recorded version alone is not enough; isDownloaded must agree too.
            if (AppInstaller.isInstalled(app) && H5ResourceManager.isDownloaded(d_2.a(), app)) {
                app.setErrMsg(H5ResourceManager.STATE_DONE);
                continue;
            }
            apps.add(app);
        }
        return apps;
    }
}
