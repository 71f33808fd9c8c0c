/*
 * Shows a TemplateActivity web page and sends cjdg: links to an external app. onPostCreate
 * installs a monitoring WebViewClient after onCreate has finished, so this client replaces any
 * client set during the base setup. That client opens cjdg: URLs with ACTION_VIEW when
 * isCjdgAppInstalled finds a handler, and shows a toast otherwise. All other URLs follow the
 * default WebViewClient behaviour.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.clock.ToastUtil;

public class zxksActivity extends TemplateActivity {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Installing the client here rather than in onCreate means it is applied after the base
        // class's onCreate work, whatever client that set.
        webView.setWebViewClient(new WebViewMonitorWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true in both branches, so the WebView never tries to load the cjdg: link
                // itself.
                if (url.startsWith("cjdg:")) {
                    if (isCjdgAppInstalled(zxksActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // This ToastUtil takes a Context as its first argument, unlike the
                        // ToastUtil used by the other web screens here.
                        ToastUtil.showToast(zxksActivity.this, "您未安装邦帮帮");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Probes with a fixed cjdg URI rather than with the clicked link. It returns true when at
     * least one activity on the device resolves ACTION_VIEW for that URI, and the clicked link is
     * then started with the same action.
     */
    private boolean isCjdgAppInstalled(Context context) {
        Uri uri = Uri.parse("cjdg://app.training.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The literal class and method names identify this span for the agent, and the start and
        // end markers bracket only the base onCreate.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onRestart", false);
    }

    @Override
    public void onResume() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onResume", false);
    }

    @Override
    public void onStart() {

        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.zxksActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
