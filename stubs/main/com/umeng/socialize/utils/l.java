// Stands in for the Umeng Social SDK log helpers (obfuscated l): f logs a failed share code, g reads the device id.
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class l {
    public static void f(Context context, Object platform, int code) {
        Log.w("umeng", "share failed: " + code);
    }

    public static String g(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
