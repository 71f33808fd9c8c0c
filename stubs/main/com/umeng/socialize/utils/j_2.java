// Stands in for the Umeng Social SDK platform checks (obfuscated j): app keys come from the app's manifest meta-data "UMENG_APPKEY".
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class j_2 {
    public static String h(Context context, SHARE_MEDIA platform) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("UMENG_APPKEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean j(Context context, SHARE_MEDIA platform) {
        return !h(context, platform).isEmpty();
    }

    public static boolean i(Context context, SHARE_MEDIA platform) {
        return j(context, platform);
    }
}
