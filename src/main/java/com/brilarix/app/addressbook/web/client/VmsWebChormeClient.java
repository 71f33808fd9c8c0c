/*
 * FileChooseChromeClient that also grants the geolocation request of every page.
 */
package com.brilarix.app.addressbook.web.client;

import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

/**
 * VMS 页面: 选择文件或拍照, 并允许页面定位
 */
public class VmsWebChormeClient extends FileChooseChromeClient {

    public VmsWebChormeClient(WebView webView, Activity activity, FileValueCallback callback) {
        super(webView, activity, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Allowed without retaining, so the grant is not remembered and the prompt comes back the
        // next time.
        callback.invoke(origin, true, false);
    }
}
