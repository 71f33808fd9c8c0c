/*
 * Logs an app being opened when its power flag is false; it never blocks opening, and null apps
 * are ignored.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import app.log.error.ErrorLogger;

/**
 * 打开应用前的检查: 没有使用权限的应用记入日志
 */
public class SecurityUtil {
    public static void check(ItemH5AppResponse.AppInfo appInfo) {
        if (appInfo != null && !appInfo.isPowerFlag()) {
            ErrorLogger.log("打开无权限标记的应用: " + appInfo.getAppID() + " " + appInfo.getAppCN());
        }
    }
}
