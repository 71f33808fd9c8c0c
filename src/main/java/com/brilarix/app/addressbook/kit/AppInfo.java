/*
 * Reads the installed package's version name for the given context; any lookup failure returns
 * null instead, so callers must handle null.
 */
package com.brilarix.app.addressbook.kit;

import android.content.Context;

/**
 * 应用信息
 */
public class AppInfo {
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
