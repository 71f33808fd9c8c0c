/*
 * Wraps android.util.Log. One-argument methods use the fixed tag "addressbook" and two-argument
 * methods take the caller's tag; d logs at debug level, e and error at error level, and log and
 * logWithTag at info level.
 */
package com.brilarix.app.addressbook.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "addressbook";

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into "null", because Log needs a non-null message.
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
