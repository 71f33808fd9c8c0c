package com.brilarix.app.addressbook.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilarix.app.addressbook.activity.BasicActivity;

/**
 * 在线预览 Office 文档: 打开 extra "path" 的网页
 */
public class OfficeWebActivity extends BasicActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String path = getIntent().getStringExtra("path");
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
