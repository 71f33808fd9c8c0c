/*
 * Shows long toasts through one shared Toast, created on first use with the application context
 * and then updated by setText on every call.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.widget.Toast;

import com.brilarix.app.addressbook.app.IApplication;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(IApplication.getContext(), msg, Toast.LENGTH_LONG);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * Alias for showToast.
     */
    public static void show(String msg) {
        showToast(msg);
    }
}
