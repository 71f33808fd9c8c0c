/*
 * Handles a page's file input by opening a chooser that offers any openable file, plus a camera
 * capture into a new app-private file. The page callback and camera URI either go to the host's
 * FileValueCallback, which must then answer the page, or are kept here until the host passes the
 * activity result for REQUEST_FILE to onResult. One request is kept pending at a time, and
 * onResult answers it once and then clears it.
 */
package com.brilarix.app.addressbook.web.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

/**
 * 页面选择文件或拍照: 回调交给页面宿主, 打开含相机的系统选择(请求码 6)
 */
public class FileChooseChromeClient extends WebChromeClient {
    public static final int REQUEST_FILE = 6;

    public interface FileValueCallback {
        void initImageUri(ValueCallback<Uri> prameter);

        void initImageUris(ValueCallback<Uri[]> prameters);

        void initCameraUris(Uri uri);
    }

    protected final WebView webView;
    protected final Activity activity;
    private final FileValueCallback callback;
    private ValueCallback<Uri[]> pending;
    private Uri pendingCamera;

    public FileChooseChromeClient(WebView webView, Activity activity, FileValueCallback callback) {
        this.webView = webView;
        this.activity = activity;
        this.callback = callback;
    }

    /** 宿主自己不接结果时, 由 onResult 交回页面 */
    public FileChooseChromeClient(WebView webView) {
        // The WebView's context must be an Activity, or this cast throws.
        this(webView, (Activity) webView.getContext(), null);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Each request gets a new file, named by the current time in milliseconds, in the app's
        // external pictures directory. It is used when the result carries no data URI.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Uri cameraUri = Uri.fromFile(photo);
        if (callback != null) {
            callback.initImageUris(filePathCallback);
            callback.initCameraUris(cameraUri);
        } else {
            // Stored so that onResult can answer the page; a new request replaces one that was
            // never answered.
            pending = filePathCallback;
            pendingCamera = cameraUri;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        Intent chooser = Intent.createChooser(pick, "选择文件");
        // The camera is offered as an extra entry beside the file pickers.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, REQUEST_FILE);
        // Returning true tells WebView the request is handled, so the callback must be answered
        // once, with null on cancel.
        return true;
    }

    public void onResult(int resultCode, Intent data) {
        if (pending == null) {
            return;
        }
        // A cancel gives null. Success with a data URI gives that URI, and success without one
        // falls back to pendingCamera.
        Uri uri = resultCode != Activity.RESULT_OK ? null
                : data == null || data.getData() == null ? pendingCamera : data.getData();
        pending.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that a later stray result does nothing.
        pending = null;
        pendingCamera = null;
    }
}
