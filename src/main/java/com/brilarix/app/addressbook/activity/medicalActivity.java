/*
 * Shows a web page in TemplateActivity's webView and intercepts navigation so that special links
 * leave the page. onCreate installs a monitoring WebViewClient that tries these checks in order: a
 * close-screen link, a gateway scheme rewrite, handleCustomUrl, then handleAmapUrl. Only when none
 * of them returns true does the URL get the default loading. dispatchKeyEvent turns the back key
 * into WebView history navigation and closes the screen when no history is left, and finish adds a
 * fade to every close.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.bangMotion.NavigateModel;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.CallUtil;

import java.util.HashMap;
import java.util.Map;

public class medicalActivity extends TemplateActivity {

    /// 处理自定义URL，如拨打电话、支付宝、微信等
    private boolean handleCustomUrl(WebView view, String url) {
        if (url == null) return false;

        // Only a URL whose scheme is tel: goes to the dialer.
        if (url.startsWith("tel:")) {
            CallUtil.dial(this, url);
            return true;
        }

        // This is checked before the generic alipay prefix, so this http address is opened through
        // ACTION_VIEW by an external app instead of loading in the WebView.
        if (url.startsWith("http://mapi.dl.alipaydev.com/cooperate")) {
            if (UiUtil.isAlipayInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                ToastUtil.showToast("您未安装支付宝");
            }
            return true;
        }

        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            if (UiUtil.isAlipayInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                ToastUtil.showToast("您未安装支付宝");
            }
            return true;
        }

        if (url.startsWith("weixin://")) {
            if (UiUtil.isWeixinInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                ToastUtil.showToast("您未安装微信");
            }
            return true;
        }

        // 添加对微信支付HTTP域名的特殊处理
        if (url.startsWith("https://wx.tenpay.com")) {
            // Loads the same URL again in this WebView with a Referer header. Returning true stops
            // the WebView's own load, so the page is requested with the header.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://pay.logistics.example/");
            view.loadUrl(url, extraHeaders);
            return true;
        }

        return false;
    }

    // 处理高德地图导航URL
    private boolean handleAmapUrl(String url) {
        if (url == null) return false;
        
        if (url.startsWith("androidamap://")) {
            NavigateModel.startNavigation(url);
            return true;
        }
        
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        // This is set after super.onCreate, so it replaces any client the base class installed on
        // webView.
        webView.setWebViewClient(new WebViewMonitorWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This link closes the screen instead of navigating, and the overridden finish()
                // also plays the fade.
                if (url != null && url.startsWith("rich://navigator.leave.rich")) {
                    finish();
                    return true;
                } else if (url != null && (url.startsWith("logistics-cn.example://gateway-web/gateway/")
                        || url.startsWith("logistics.example://gateway-web/gateway/"))) {
                    url = url.replaceFirst("://", "/");
                    view.loadUrl("https://" + url);
                    return true;
                } else if (handleCustomUrl(view, url) || handleAmapUrl(url)) {
                    return true;
                }
                
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onCreate", false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key return true, so default back handling
        // never runs. The history work happens once, on key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {

                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                WebHistoryItem currentItem = webBackForwardList.getCurrentItem();
                boolean blank = false;
                if (currentItem != null) {
                    String url = currentItem.getUrl();
                    String originalUrl = currentItem.getOriginalUrl();
                    if (url.startsWith("http") && originalUrl.startsWith("file")) {
                        blank = true;
                    }
                }

                if (webView.canGoBack()) {
                    if (webView.canGoBack() && blank) {
                        webView.clearCache(false);
                    }
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    // With no history left, back closes the screen through the overridden finish
                    // and its fade.
                    finish();
                }
                return true;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // This must come after super.finish so the fade replaces the default exit animation of
        // this close.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.medicalActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
