/*
 * WebActivity that also exposes a JavaScriptInterfaceAll bridge named androidApi and loads the
 * "url" extra. super.onCreate has already loaded any "path" extra, so a "url" extra replaces that
 * page.
 */
package com.brilarix.app.addressbook.web_apps;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import com.brilarix.app.addressbook.web.WebActivity;
import com.brilarix.app.addressbook.web_apps.widgets.JavaScriptInterfaceAll;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.utils.StatusBarUtils;

/**
 * 以网址打开的网页 (extra url; WHITE_STATUS_BAR 时白色状态栏), 页面的本地能力由 JavaScriptInterfaceAll 提供
 */
public class WebViewActivity extends WebActivity {

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null value, even an empty string, turns on the white status bar.
        if (getIntent().getStringExtra("WHITE_STATUS_BAR") != null) {
            getWindow().setStatusBarColor(Color.WHITE);
            StatusBarUtils.setStatusBarMode(this, true);
        }
        // Registered before loadUrl so the bridge exists when the page loads; every page loaded in
        // this WebView can call it.
        webView.addJavascriptInterface(new JavaScriptInterfaceAll(webView, this, GlobalKt.findAppInfo(getClass())), "androidApi");
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity finishes tearing down.
        webView.destroy();
        super.onDestroy();
    }
}
