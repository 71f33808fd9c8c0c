// Stand-in for the MobTech push SDK: keeps the push state on this device, delivers nothing.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MobPush {
    private static boolean stopped;
    private static String alias;

    /** The id the push service gives this installation: made once and kept. */
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    public static void setAlias(String value) {
        alias = value;
    }
}
