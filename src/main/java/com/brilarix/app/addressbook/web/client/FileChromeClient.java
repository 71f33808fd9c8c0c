/*
 * Answers a page's file input by handing its callback to the host's FileValueCallback and opening
 * a chooser for any openable file under REQUEST_FILE. The host must answer the callback from its
 * activity result. Returning true makes WebView wait for that answer.
 */
package com.brilarix.app.addressbook.web.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面选择文件: 回调交给页面宿主, 打开系统文件选择(请求码 6)
 */
public class FileChromeClient extends WebChromeClient {
    public static final int REQUEST_FILE = 6;

    public interface FileValueCallback {
        void initImageUri(ValueCallback<Uri> prameter);

        void initImageUris(ValueCallback<Uri[]> prameters);
    }

    protected final WebView webView;
    protected final Activity activity;
    private final FileValueCallback callback;

    public FileChromeClient(WebView webView, Activity activity, FileValueCallback callback) {
        this.webView = webView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // The callback is required; a null one throws here, before the chooser opens.
        callback.initImageUris(filePathCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
        return true;
    }
}
