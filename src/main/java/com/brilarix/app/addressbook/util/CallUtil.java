/*
 * Opens tel: URIs, either in the dialer for the user to confirm (dial) or as a direct call (call),
 * adding the tel: scheme when the input lacks it.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 页面里的电话链接 (tel:): dial 打开拨号盘, call 直接拨打
 */
public class CallUtil {
    public static void dial(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, toTelUri(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void call(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, toTelUri(url)));
    }

    private static Uri toTelUri(String url) {
        // "12345" becomes tel:12345, and "tel:12345" is kept as it is.
        return Uri.parse(url.startsWith("tel:") ? url : "tel:" + url);
    }
}
