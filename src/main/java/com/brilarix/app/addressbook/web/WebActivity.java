/*
 * Activity showing one WebView with JavaScript and DOM storage enabled, which loads the "path"
 * extra. Subclasses use the protected webView after super.onCreate, and a back press walks back
 * through the page history before leaving the activity.
 */
package com.brilarix.app.addressbook.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilarix.app.addressbook.activity.BasicActivity;

/**
 * 页面打开的外部链接: 打开 extra "path" 的网页
 */
public class WebActivity extends BasicActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String path = getIntent().getStringExtra("path");
        // Without the extra, the WebView stays blank.
        if (path != null) {
            webView.loadUrl(path);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
