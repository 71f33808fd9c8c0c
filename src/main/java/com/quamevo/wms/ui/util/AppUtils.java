/*
 * Supplies device details for WMS requests: the storage root, the Android ID, the package name and
 * a readable device description.
 */
package com.quamevo.wms.ui.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * WMS 客户端的设备信息
 */
public class AppUtils {

    public static String getStorageDir(Context context) {
        return AppEnvHelper.getRootPath(context);
    }

    /** 设备标识, 作为请求的 Pin 与加密密钥 */
    public static String getPin(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceInfo() {
        // Joins the manufacturer, the model, the word Android and the OS release, separated by
        // spaces.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
