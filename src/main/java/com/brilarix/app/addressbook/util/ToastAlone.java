/*
 * Keeps the last Toast in a static field and cancels it before showing a new one, so quick
 * messages replace each other instead of queueing. The other overloads only choose a duration.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个 Toast, 新的替换旧的
 */
public class ToastAlone {
    private static Toast toast;

    public static void show(Context context, String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the static Toast from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, String msg) {
        // Warnings use LENGTH_LONG, while the other shorthand methods use LENGTH_SHORT.
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        show(context, msg, duration);
    }
}
