/*
 * Serves an H5 page host and holds its activity, WebView and app. It gets a one-shot location and
 * sends it into the page through a JavaScript call. It also opens a link in WebActivity and
 * decides which URLs the WebView loads itself.
 */
package com.brilarix.app.addressbook.web_apps.model;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.LocationClient;
import com.brilarix.app.addressbook.web.WebActivity;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import org.json.JSONObject;

import app.log.error.ErrorLogger;

/**
 * H5 页面宿主的页面逻辑: 百度定位、打开原始页面、非网页链接交给系统
 */
public class WebModel {
    private final FragmentActivity activity;
    private final WebView webView;
    private final ItemH5AppResponse.AppInfo appInfo;

    public WebModel(FragmentActivity activity, WebView webView, ItemH5AppResponse.AppInfo appInfo) {
        this.activity = activity;
        this.webView = webView;
        this.appInfo = appInfo;
    }

    public ItemH5AppResponse.AppInfo getAppInfo() {
        return appInfo;
    }

    /** 百度定位一次, 结果 {"latitude","longitude"} 交给页面的 locationCallBack */
    public void locateFromBaidu() {
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        client.registerLocationListener(location -> {
            // Stopping on the first result makes each call a single fix.
            client.stop();
            // If building the JSON fails, the page still gets a call, with an empty string.
            String result = "";
            try {
                result = new JSONObject().put("latitude", location.getLatitude()).put("longitude", location.getLongitude()).toString();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            final String place = result;
            // The WebView is touched only through runOnUiThread; the JSON goes in single quotes as
            // the argument.
            activity.runOnUiThread(() -> webView.loadUrl("javascript:locationCallBack('" + place + "')"));
        });
        client.start();
    }

    /** 在普通网页中打开原始页面: 参数是链接, 或含 url 的 json */
    public void openOriginal(FragmentActivity context, String url) {
        String link = url;
        if (url != null && url.trim().startsWith("{")) {
            try {
                link = new JSONObject(url).optString("url");
            } catch (Exception e) {
                ErrorLogger.log(e);
                return;
            }
        }
        if (link == null || link.isEmpty()) {
            return;
        }
        context.startActivity(new Intent(context, WebActivity.class).putExtra("path", link));
    }

    /** 网页与本地文件由页面自己加载; 电话、短信、邮件及其他应用的链接交给系统 */
    public boolean shouldHandleUrl(String url) {
        // A null URL also returns false.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Returns true even when nothing can open the link or parsing fails, so such URLs are
        // never left to the page.
        return true;
    }
}
