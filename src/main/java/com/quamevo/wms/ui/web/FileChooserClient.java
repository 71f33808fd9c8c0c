/*
 * Handles file inputs on a page by opening the system picker and passing the chosen file back to
 * the WebView. At most one page callback is pending at a time: onShowFileChooser stores it, and
 * the host activity must either call handleResult from onActivityResult for REQUEST_FILE or call
 * cancel to release it.
 */
package com.quamevo.wms.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面选择文件: 打开系统文件选择, 结果交回页面
 */
public class FileChooserClient extends WebChromeClient {
    public static final int REQUEST_FILE = 6;

    private final Activity activity;
    private final WebView webView;
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooserClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Any earlier pending callback is answered with null first, because the WebView waits for
        // a reply to each request.
        cancel();
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
        // Returning true tells the WebView that this client will answer the callback.
        return true;
    }

    public void handleResult(int requestCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        // A cancelled pick or missing data delivers null, which the page sees as no file chosen;
        // the callback is then cleared so it is answered only once.
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        filePathCallback = null;
    }

    public void cancel() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
