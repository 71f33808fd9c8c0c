/*
 * Stores the installed package version per download URL in private shared preferences, and reports
 * whether it matches the app's current version.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import android.content.Context;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import f.s.a.m0.d_2;

/**
 * 记录已安装的H5资源包版本
 */
class AppInstaller {
    private static final String PREFS_NAME = "h5_installed";

    static void install(ItemH5AppResponse.AppInfo appInfo) {
        d_2.a().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(appInfo.getAppDownLoad(), String.valueOf(appInfo.getAppVersion())).apply();
    }

    static boolean isInstalled(ItemH5AppResponse.AppInfo appInfo) {
        String version = d_2.a().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(appInfo.getAppDownLoad(), null);
        // String.valueOf turns a null version into "null", so install and this check compare the
        // same text.
        return version != null && version.equals(String.valueOf(appInfo.getAppVersion()));
    }
}
