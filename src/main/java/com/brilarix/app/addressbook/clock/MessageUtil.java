/*
 * Shows a short toast from an activity and returns silently when the activity is null or already
 * finishing.
 */
package com.brilarix.app.addressbook.clock;

import android.app.Activity;
import android.widget.Toast;

/**
 * 页面上的简短提示
 */
public class MessageUtil {
    public static void showMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
