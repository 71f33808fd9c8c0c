/*
 * Passes the network-availability check on to HttpConnectionUtils.isNetworkAvailable.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return HttpConnectionUtils.isNetworkAvailable(context);
    }
}
