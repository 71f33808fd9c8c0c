/*
 * Shows a locally packaged HTML app in a WebView, opened from a file URL under the app root path
 * with the user name, CAS cookie and session id as query parameters. onActivityCreated enables
 * JavaScript, storage, zoom and a database path, sets a JSESSIONID cookie for the page URL, and
 * exposes a JavaScript bridge named "Android". A loading dialog stays up until the page calls
 * closeProgressDismiss through that bridge, which posts message 2 to handler; when the index file
 * is absent, the dialog is dismissed at once and nothing is loaded. Every navigation the page
 * starts opens TemplateActivity instead of loading in place.
 */
package com.brilarix.app.addressbook.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.BaseFragment;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.quamevo.wms.ui.util.AppEnvHelper;

import java.io.File;

/**
 * 晨快webView页面
 *
 */

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class MorningBrilarixFragment extends BaseFragment {
    private String pageUrl;
    // Set only in onActivityCreated, so loadPage needs that to have run first.
    private WebView webView;
    @Override
    public void initWidgets() {
    }
    @Override
    public void restoreData(Bundle savedInstanceState) {
    }
    @Override
    public void bindListeners() {
    }
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webviewdemo, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageUrl  ="file://"+AppEnvHelper.getAppRootPath(getActivity())+"app_package/MorningExpress/index.html?userId="
                + IApplication.userName
                + "&casCookie="
                + IApplication.casCookie
                + "&sessionId="
                + IApplication.sessionId;
        webView = (WebView) findView(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持放大、缩小
        webSettings.setBuiltInZoomControls(true);
        webView.setHorizontalScrollbarOverlay(true);//滚动条覆盖WebView显示
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Private app directory used below as the geolocation database path.
        String dir = getActivity().getDir("database", Context.MODE_PRIVATE).getPath();
        // Creates the "database" folder under the app root path when absent; mkdir creates only
        // that last level, so the root path must already exist.
        File file=new File(AppEnvHelper.getAppRootPath(getActivity())+"database");
        if(!file.exists()){
            file.mkdir();
        }
        webSettings.setDatabasePath(AppEnvHelper.getDatabaseRootPath(getActivity())+"database");
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getActivity().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        webSettings.setAllowFileAccess(true);

        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //打开缩放功能
        webSettings.setBuiltInZoomControls(true);

        webSettings.setGeolocationDatabasePath(dir);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setBuiltInZoomControls(true);
        OkHttpUtils.sendMonitorLog("298");
        String oldUserAgent = webSettings.getUserAgentString();
        // Appends " APP-Android" to the default user agent, so every request the page makes
        // carries that marker.
        webSettings.setUserAgentString(oldUserAgent + " APP-Android");

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the requested size, for example 10 MB when the page estimates it
                // needs 5 MB.
                quotaUpdater.updateQuota(2*estimatedSize);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //设置定位权限
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
                // Returning false leaves alerts and confirms to the WebView's default handling.
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,JsResult result) {
                return false;
            }
        });
        // Bridge methods are called on a WebView thread rather than the UI thread, so they only
        // post messages and the dialog is touched in handler on the main thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void closeAndroid() {
                // Message 1 matches no case in handler, which acts only on 2.
                handler.sendEmptyMessage(1);
            }
            /**
             * * 添加这个方法，让HTML就绪时调用关闭进度条的方法。
             * */
            @JavascriptInterface
            public void closeProgressDismiss() {
                handler.sendEmptyMessage(2);// 进度条消失
            }
        }, "Android");
        // The loading dialog stays up until the page calls closeProgressDismiss, unless index.html is missing.
        LoadingDialog.show(getActivity());
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookie = CookieManager.getInstance();
        cookie.setAcceptCookie(true);
        cookie.removeExpiredCookie();
        CookieSyncManager.getInstance().startSync();
        // The session cookie is tied to pageUrl and synced before loadUrl, so the first request
        // already carries it.
        cookie.setCookie(pageUrl, "JSESSIONID=" + IApplication.jsessionId);
        CookieSyncManager.getInstance().sync();
        LogUtil.log("加载页面的caseCookie为：******");
        AppConfig.loadFlag = 0;
        // 只记录页面路径，不记录带有凭据的查询参数
        LogUtil.log("加载页面："+ pageUrl.substring(0, pageUrl.indexOf('?')));
        File indexFile = new File(AppEnvHelper.getAppRootPath(getActivity())+"app_package/MorningExpress/index.html");
        // The dialog is shown before this check, so the missing-file branch must dismiss it
        // itself.
        if(indexFile.exists()) {
            webView.loadUrl(pageUrl);// webapp
        } else {
            LoadingDialog.dismiss();
        }
    }
    @Override
    public void loadData() {
    }
    @Override
    public void refreshData() {
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 当网页加载完成时调用
                    LoadingDialog.dismiss();// 进度条消失
                    break;
            }
        }

        ;
    };
    public void loadPage(String url){
        webView.loadUrl(url);
    }
    private final class MyWebViewClient extends WebViewMonitorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL the page navigates to is passed as the "path" extra to a new
            // TemplateActivity; returning true stops the WebView from loading it here.
            Intent intent = new Intent(getActivity(), TemplateActivity.class);
            intent.putExtra("path", url);
            startActivity(intent);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.log("开始加载："+url);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    // Starts true and changes only through setReady.
    private boolean ready =true;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 主页片段监听器
     *
     */
    public interface OnWebViewListener {
        /**
         * 显示指定url
         * 参数:url,标题,是否可改变大小
         */
        void onShowUrl(String url, String title, boolean fullScreen);
        /*
         * 显示指定url
         */
        void onShowUrl(String url,String autoLogin);
        /**
         * 回到顶部listView
         */
        void backTotop();
        void onShowUrl();
        void leftBack(MotionEvent event);
        void download(String url);
        void back();
    }
}
