/*
 * Shows a TemplateActivity web page and, in onCreate, installs a monitoring WebViewClient that
 * diverts special links away from the WebView. Phone links go to the dialer. Payment and chat-app
 * links open the external app when it is installed and show a toast when it is not. Map links go
 * to NavigateModel, and one payment page is reloaded with a Referer header. Any URL not matched
 * falls through to the default WebViewClient behaviour.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.bangMotion.NavigateModel;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.CallUtil;

import java.util.HashMap;
import java.util.Map;

public class travelActivity extends TemplateActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The checks form one chain where the first match wins. Only a URL whose scheme is tel:
        // goes to the dialer.
        webView.setWebViewClient(new WebViewMonitorWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    CallUtil.dial(travelActivity.this, url);
                    return true;
                }
                else if (url.startsWith("http://mapi.dl.alipaydev.com/cooperate")) {
                    if (UiUtil.isAlipayInstalled(travelActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您未安装支付宝");
                    }
                    // Returns true even when the app is missing, so the WebView never tries to
                    // load the link itself.
                    return true;
                }
                else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    if (UiUtil.isAlipayInstalled(travelActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您未安装支付宝");
                    }
                    return true;
                }else if (url.startsWith("weixin://")) {
                    // Like the Alipay branches, this shows a toast when WeChat is missing and
                    // still consumes the link.
                    if (UiUtil.isWeixinInstalled(travelActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("您未安装微信");
                    }
                    return true;
                }
                else if (url.startsWith("androidamap://")) {
                    // Map links are handed to NavigateModel.startNavigation with no installed-app
                    // check in this class.
                    NavigateModel.startNavigation(url);
                    return true;
                }
                else if (url.startsWith("https://wx.tenpay.com")) {
                    // Loads the same URL again in this WebView with a Referer header. Returning
                    // true stops the original load, so the page is requested with the header.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://secure.ctrip.com/");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                // Every URL not matched above, including ordinary http and https pages, is left to
                // the default client behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onCreate", false);

    }

    @Override
    public void onRestart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onRestart", true);
        super.onRestart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onResume", true);
        super.onResume();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onResume", false);
    }

    @Override
    public void onStart() {

            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onStart", true);
        super.onStart();
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
            ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.travelActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
