/*
 * Reads the CHANNEL value from the app's manifest meta-data and passes device identifier requests
 * on to DeviceIdHelper.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brilarix.app.addressbook.kit.DeviceIdHelper;

/**
 * 设备与渠道信息
 */
public class DeviceInfoUtil {
    /** 清单 meta-data "CHANNEL" 中的渠道名 */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data bundle the result is an empty string, but a bundle without CHANNEL
            // gives the text "null", because String.valueOf receives null.
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    /**
     * Returns the same value as getDeviceId.
     */
    public static String getDeviceUuid(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
