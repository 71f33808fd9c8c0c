/*
 * Hosts web apps in a WebView and exposes a JavaScript bridge named androidApi through which page
 * scripts reach native features such as camera and gallery, contacts, location, scanning, voice
 * input, file storage, encryption, networking and screen control. initWebView must run before any
 * page loads; it stores the hosting activity, casts it to webviewClientListener, creates the
 * WebModel and installs the settings, the bridge object, a page client and a download listener.
 * Bridge calls that finish later hand their results back through Handlers, post or runOnUiThread,
 * and reply by loading javascript: URLs that call named page functions. Fields such as photoPath,
 * fileName and backInterceptScript carry state from a bridge call to its later callback.
 */
package com.brilarix.app.addressbook.web_apps.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.ThirdJsSearchEmpActivity;
import com.brilarix.app.addressbook.activity.ThirdJsVpsearchActivity;
import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.ali.invoice.InvoiceManager;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.bean.AliyunHttpDNSJavaBean;
import com.brilarix.app.addressbook.clock.virtual.VirtualLocationUtil;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.extension.ActivityExKt;
import com.brilarix.app.addressbook.global.tips.WebUtil;
import com.brilarix.app.addressbook.isdm.activity.IsdmVideoActivity;
import com.brilarix.app.addressbook.kit.DensityUtils;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.photoSelect.utils.ImageCompressor;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.AliyunHttpDNSNetWorkHelper;
import com.brilarix.app.addressbook.util.LocationUntil;
import com.brilarix.app.addressbook.util.LocationUtil;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ScanUtil;
import com.brilarix.app.addressbook.util.VoiceUtil;
import com.brilarix.app.addressbook.web.OfficeWebActivity;
import com.brilarix.app.addressbook.web.WebActivity;
import com.brilarix.app.addressbook.web.WebHorzontalActivity;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.model.WebModel;
import com.brilarix.app.addressbook.wxapi.WeChatInvoicesUtil;
import com.brilarix.web.utils.JSHandlerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnotix.base.photo.PhotoPicker;
import com.jalnotix.base.utils.AppPrefs;
import com.jalnotix.base.utils.StatusBarUtils;
import com.quamevo.wms.data.NazaSubmitData;
import com.quamevo.wms.net.util.Base64Encoder;
import com.quamevo.wms.net.util.TextCipher;
import com.quamevo.wms.server.WmsServerClient;
import com.quamevo.wms.server.download.FileDownloader;
import com.quamevo.wms.ui.WebShare;
import com.quamevo.wms.ui.helper.WmsBridge;
import com.quamevo.wms.ui.util.AppEnvHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.log.error.ErrorLogger;
import common.ui.screen.cutout.DisplayCutoutHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.json.JSONObject;

/**
 * 功能：WebView
 */
@SuppressLint("NewApi")
public class BaseWebView extends WebView {
    /**
     * Result callback for the employee search screen started with request code 36 by
     * androidSearchEmp. On RESULT_OK it wraps the "data" extra in single quotes and passes it to
     * searchEmpCallBack. Any other result code sends nothing to the page. It returns null because
     * the Kotlin helper takes a Unit-returning function.
     */
    private Unit onSearchEmpResult(Integer requestCode, Integer resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("data");
            loadUrl("javascript:searchEmpCallBack('" + result + "')");
        }
        return null;
    }

    /**
     * Result callback for the screen started with request code 37 by androidSearchVp. It works
     * like onSearchEmpResult but calls searchVpCallBack, and it sends nothing unless the result is
     * RESULT_OK.
     */
    private Unit onSearchVpResult(Integer requestCode, Integer resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("data");
            loadUrl("javascript:searchVpCallBack('" + result + "')");
        }
        return null;
    }

    /**
     * Sends the save outcome to the page's onSavePicFinished as two quoted strings, so the flag
     * arrives as the text 'true' or 'false' rather than a JavaScript boolean.
     */
    private void onSavePicFinished(boolean success, String filePath, String name) {
        loadUrl("javascript:onSavePicFinished('" + success + "','" + filePath + "')");
    }

    /**
     * Loads the local workflow index page from the app root with back=1 in its query. The input
     * bridge method reaches this through post, which makes the load run on the view's thread.
     */
    private void openWorkflowIndex() {
        loadUrl("file://" + AppEnvHelper.getRootPath(activity) + "app_package/workflow/index.html?back=1");
    }

    /**
     * Opens the video screen with the six page-supplied strings copied unchanged into extras. The
     * entry animation slides in from the bottom, and 0 means the closing screen gets no exit
     * animation.
     */
    private void startIsdmVideo(String empCode, String searchInfo, String deptseq, String psnlevel, String mark, String nowPage) {
        Intent intent = new Intent(activity, IsdmVideoActivity.class);
        intent.putExtra("empCode", empCode);
        intent.putExtra("searchInfo", searchInfo);
        intent.putExtra("deptseq", deptseq);
        intent.putExtra("psnlevel", psnlevel);
        intent.putExtra("mark", mark);
        intent.putExtra("nowPage", nowPage);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);
    }

    /**
     * Runs on the worker thread started by savePictureBase64. It passes the base64 text, the file
     * name and the public Pictures directory name to WebUtil.saveBase64Image, whose completion
     * callback forwards to onSavePicFinished.
     */
    private void savePicture(String imgData, String fileName) {
        WebUtil.saveBase64Image(imgData, fileName, Environment.DIRECTORY_PICTURES, (success, filePath, name) -> onSavePicFinished(success, filePath, name));
    }

    /**
     * Prefixing javascript: makes the WebView evaluate the string in the current page instead of
     * navigating. The decipher bridge methods call this through runOnUiThread.
     */
    private void runJavascript(String javascript) {
        loadUrl("javascript:" + javascript);
    }

    /**
     * Bound to the looper of the thread that constructs this view, so messages sent from bridge
     * threads are handled on that thread, where loadUrl may be called. Message 1 carries a
     * String[] of selected image paths, and message 2 reports a finished camera capture using
     * photoPath.
     */
    private final Handler imageHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String[] paths = (String[]) msg.obj;
                    StringBuilder path = new StringBuilder();
                    StringBuilder content = new StringBuilder();
                    // Builds two joined forms of the same list. For example,
                    // {"a.jpg","b.jpg","c.jpg"} gives path "a.jpg$b.jpg$c.jpg" and content
                    // "a.jpg,b.jpg,c.jpg". An empty array leaves both strings empty.
                    for (int i = 0; i < paths.length; i++) {
                        // Inside the loop this test holds for every i, so the first element resets
                        // path and each later element is preceded by a $ separator.
                        if (i > 0 || i < paths.length) {
                            if (i == 0) {
                                path = new StringBuilder();
                            } else {
                                path.append("$");
                            }
                        }
                        path.append(paths[i]);
                        // The last element gets no trailing comma, so the comma count is always
                        // one less than the number of paths.
                        if (i == paths.length - 1) {
                            content.append(paths[i]);
                        } else {
                            content.append(paths[i]);
                            content.append(",");
                        }
                    }
                    // Both callbacks fire on every selection, with the comma-joined form first and
                    // the dollar-joined form second, so a page can implement either one.
                    loadUrl("javascript:backSelectImg('" + content.toString() + "')");
                    loadUrl("javascript:imageSelectCallBack('" + path.toString() + "')");
                    break;
                case 2: {
                    // photoPath is set by openCamera before the camera starts. If this message
                    // arrives with no earlier openCamera call, string concatenation turns the null
                    // into the text 'null'.
                    loadUrl("javascript:cameraCallBack('" + photoPath + "')");
                    break;
                }
            }
        }
    };

    /**
     * Handles messages whose obj names an entry in ajaxCallbacks. It looks up the stored response
     * by that key, passes the response and the key to ajaxSubmitCallBack, and then removes the
     * entry so finished results do not stay in the shared map.
     */
    private final Handler ajaxHandler = new Handler(Looper.myLooper()) {

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadUrl("javascript:ajaxSubmitCallBack('" + ajaxCallbacks.get(msg.obj.toString()) + "','" + msg.obj.toString() + "')");
            // Removal must follow the lookup. A second message with the same key would find no
            // entry and send the text 'null' as the response.
            ajaxCallbacks.remove(msg.obj.toString());
        }
    };

    /**
     * Written by openUrlResource and read later by openFileHandler when the resource is ready. A
     * second openUrlResource call before that handler runs replaces the name the handler will use.
     */
    String fileName;
    /**
     * Created in initWebView and used by the page client to route URLs and by the location,
     * app-info and original-view bridge methods. It is null until initWebView has run.
     */
    private WebModel webModel;

    /**
     * Wraps the paths in a what-1 message so the page callbacks run on imageHandler's thread; this
     * makes it callable from any thread. It is public, so code outside this class can deliver
     * paths the same way as the photo picker.
     */
    public void notifyImageSelected(String[] paths) {
        Message message = new Message();
        message.what = 1;
        message.obj = paths;
        imageHandler.sendMessage(message);
    }

    /**
     * Target of the download listener. Only the URL is used; it goes to an external browsable
     * ACTION_VIEW intent. If no installed app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    private void openUrlInBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Native actions that the hosting activity must implement for the bridge. initWebView casts
     * the activity to this type, so an activity that does not implement it makes initWebView throw
     * ClassCastException. setIntent and getEccVideo each have two overloads, and the bridge calls
     * both forms.
     */
    public interface webviewClientListener {
        void getSystemAddressBook();

        String getBasicPersionData();

        void getBasicToolsMethod(String methodName);

        void setIntent(int flag);

        void setIntent();

        void setEccIntent(int flag);

        void getInputSoft();

        String getPassword();

        void downLoad(String url);

        void judgeGPSisOpen();

        String judgeBind(int judge);

        void smsToBirthday(String id, String requstId);

        void weixinToBirthday(String id);

        void playVoice(String id);

        void getRequestedOrientation(String requestedOrientation);

        void getMqmsFilesDownLoad(String url, String name);

        void getDppmFiles(String url, String name);

        void getPhotoNew(int type, int count, boolean edit, boolean isMulti, boolean bdSpace);

        void getPhotoMaterialExc(int type, int count, boolean edit, boolean isMulti, boolean bdSpace);

        void getEccPicsList(int position, String[] picArr);

        void getEccVideo(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher);

        void getKnowledgeBaseVideo(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher);

        void openBroswer(String url);

        void getEccVideo(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher, String coursewareTeacher);

    }


    /**
     * The same object as activity, seen through the listener interface; it is set in initWebView
     * and null before it.
     */
    private BaseWebView.webviewClientListener listener;

    private FragmentActivity activity;

    /**
     * A one-shot chooser callback that onActivityResult consumes and clears for request code 21.
     */
    ValueCallback<Uri> uploadCallback;

    /**
     * 返回键被拦截时执行的js
     */
    private String backInterceptScript = null;

    /**
     * Reports every key-up as not handled and skips WebView's own key-up handling, so key-up
     * events reach the parent views and the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Back has three outcomes in order. First, a script the page registered through
     * setBackPressInterceptFunction runs and the key is consumed without popping history. Second,
     * without such a script, the WebView steps back in its history. Third, when neither applies,
     * default handling lets the activity act, usually by closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String script = this.backInterceptScript;
            // Null and an empty string both count as no intercept, so a page can turn interception
            // off by passing ''. The text goes to loadUrl unchanged, so it must be a full URL such
            // as javascript:onBack().
            if (script != null && !script.isEmpty()) {
                loadUrl(backInterceptScript);
                return true;
            }
            if (canGoBack()) {
                goBack();
                return true;

            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds an authorization header from the credentials with BasicScheme, encoding them as
     * UTF-8, where the third argument is the proxy flag. It loads loginUrl in the given WebView
     * with that header. Only this one load carries the header; later navigations do not add it.
     */
    public void applyBasicAuth(WebView webView, String loginUrl, String username, String password){
        Header basicHeader = BasicScheme.authenticate(new UsernamePasswordCredentials(username, password),"UTF-8", true);
        Map<String, String> headers = new HashMap<>();
        headers.put(basicHeader.getName(), basicHeader.getValue());
        webView.loadUrl(loginUrl, headers);
    }


    /**
     * Not a View callback: the hosting activity must forward its results here. A camera result
     * with RESULT_OK triggers the what-2 message that reports photoPath to the page. Request 21
     * completes a pending file chooser. All other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case WmsBridge.REQUEST_CAMERA:     //拍照
                if (resultCode == Activity.RESULT_OK) {
                    WmsServerClient.appendLog(activity,"拍照成功");
                    imageHandler.sendEmptyMessage(2);
                }
                break;
            case 21:     //h5调用本地相册
                // A result arriving with no pending chooser callback is dropped.
                if (uploadCallback == null) {
                    return;
                }
                WmsServerClient.appendLog(activity,"UploadMessage成功");
                Uri result = null;
                // A cancel or a missing intent delivers null, which tells WebView the pick ended
                // without a file so a later chooser can open again.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                uploadCallback.onReceiveValue(result);
                // Clearing the field stops a second result from reaching the same callback.
                uploadCallback = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A static alias to the same map object as WebViewClient.ajaxSubmitContext, so entries written
     * there are read and removed here by ajaxHandler. Because it is static, every BaseWebView
     * instance shares it.
     */
    public static Map<String, String> ajaxCallbacks = com.quamevo.wms.ui.WebViewClient.ajaxSubmitContext;


    /**
     * None of the constructors configures the view; activity, listener and webModel stay null
     * until initWebView is called.
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final Handler openFileHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(AppEnvHelper.getRootPath(activity) + fileName + "." + fileName));
                intent.setDataAndType(uri, "application/*");
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };


    /**
     * Written by openCamera on a bridge thread and read by imageHandler when the camera result
     * arrives.
     */
    private String photoPath;


    /**
     * Must run once before content loads. activity and listener are assigned first because the
     * WebModel, the bridge methods and the clients all read them. The steps then apply the
     * settings, register the androidApi object, install the page client and set the download
     * listener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(FragmentActivity activity, ItemH5AppResponse.AppInfo item) {
        this.activity = activity;
        listener = (BaseWebView.webviewClientListener) this.activity;
        webModel = new WebModel(activity, this, item);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        // Built-in zoom stays on for pinch gestures, but the on-screen zoom buttons are hidden.
        getSettings().setDisplayZoomControls(false);
        setHorizontalScrollbarOverlay(true);

        getSettings().setDatabaseEnabled(true);

        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Lets scripts in file: pages read other file: URLs, such as resources in the local
        // app_package folder.
        getSettings().setAllowFileAccessFromFileURLs(true);

        // Audio and video may start without a tap from the user.
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        // A private directory named database; it is used below as the geolocation database path.
        String databasePath = this.activity.getDir("database", Context.MODE_PRIVATE).getPath();

        // The database folder under the app root is created when missing. mkdir creates only the
        // last segment, so the root itself must already exist.
        File file = new File(AppEnvHelper.getRootPath(this.activity) + "database");
        // Remote WebView debugging is on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags, so it is off in release builds.
        WebView.setWebContentsDebuggingEnabled((this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (!file.exists()) {
            file.mkdir();
        }
        getSettings().setDomStorageEnabled(true);

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String appCachePath = this.activity.getApplicationContext().getDir("cache", 0).getPath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        getSettings().setGeolocationEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setBlockNetworkImage(false);
        getSettings().setBlockNetworkLoads(false);

        getSettings().setAppCacheEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setGeolocationDatabasePath(databasePath);//设置定位数据库的缓存地址
        getSettings().setLoadsImagesAutomatically(true);
        // The mixed-content setting exists only from Lollipop on. Compatibility mode lets https
        // pages load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Only public methods marked @JavascriptInterface are callable from page scripts as
        // androidApi.name(...); the private helpers stay hidden. WebView runs these methods on its
        // own background thread, which is why UI work hops through post, runOnUiThread or the
        // Handlers.
        addJavascriptInterface(new Object() {
            /**
             * 选择相册结束
             *
             * @param list
             */
            private Unit onPhotosSelected(List list) {
                // An empty selection does nothing, so the page gets no callback. The cast through
                // toArray needs every element to be a String, or it throws ArrayStoreException.
                if (list.size() > 0) {
                    String[] paths = (String[]) list.toArray(new String[]{});
                    notifyImageSelected(paths);
                }
                return null;
            }

            // A generic entry point: the request id, action name and data go unchanged to
            // JSHandlerUtils together with this view.
            @JavascriptInterface
            public void handle(String requestId, String action, String data) {
                JSHandlerUtils.handle(BaseWebView.this, requestId, action, data);
            }

            // The eight-argument form maps to the listener's eight-argument getEccVideo; the
            // nine-argument form below adds coursewareTeacher and maps to the matching overload.
            @JavascriptInterface
            public void getEccVideoPlay(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher) {
                listener.getEccVideo(videoId, coursewareTitle, coursewareOrigin, duration, coursewareCreator, createDate, clickUrl, teacher);
            }

            @JavascriptInterface
            public void getEccVideoPlay(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher, String coursewareTeacher) {
                listener.getEccVideo(videoId, coursewareTitle, coursewareOrigin, duration, coursewareCreator, createDate, clickUrl, teacher, coursewareTeacher);
            }


            // Loads the given text as a URL. openOriginUrl calls it on the UI thread.
            private void runUrl(String content) {
                loadUrl(content);
            }

            // Resolves name inside app_package and rejects any name whose canonical path leaves
            // that folder. For example, "img/a.jpg" resolves to app_package/img/a.jpg, while
            // "../x" resolves outside and throws IOException. An empty name resolves to the folder
            // itself and is rejected, because the base is compared with a trailing separator. The
            // root path is joined by plain concatenation, so it must end with a separator.
            private File packageFile(String name) throws IOException {
                File base = new File(AppEnvHelper.getRootPath(activity) + "app_package/");
                File file = new File(AppEnvHelper.getRootPath(activity) + "app_package/" + name);
                if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                    throw new IOException("invalid file name: " + name);
                }
                return file;
            }

            /**
             * js调起摄像头
             */
            @JavascriptInterface
            public void openCamera(String fileSelectId) {
                // photoPath must be set before the camera starts, because the result arrives later
                // through onActivityResult and imageHandler, which read this field to build
                // cameraCallBack.
                photoPath = AppEnvHelper.getRootPath(activity) + "app_package/" + fileSelectId + ".jpg";
                WmsBridge.getInstance().openCamera(fileSelectId, activity);
            }


            @JavascriptInterface
            public void downLoadFile(String content) {
                // Resets WaitHandlePdfViewActivity's load flag to false before handing the URL to
                // the listener's downLoad.
                WaitHandlePdfViewActivity.setLoadFlag(false);
                listener.downLoad(content);
            }

            /**
             * h5掉web的base64转路径
             *
             * @param content
             */
            @JavascriptInterface
            public String decodeBase64ToFile(String content, String fileName) {
                // Returns "" when packageFile rejects the name. On success it returns the
                // root-based path of the written file. Base64.decode throws
                // IllegalArgumentException on malformed input; the catch below turns that and any
                // write failure into "". FileOutputStream truncates an existing file, so an
                // earlier file with the same name is overwritten.
                File file;
                try {
                    file = packageFile(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    file.createNewFile();
                    byte[] encryptFile = Base64.decode(content, Base64.NO_WRAP);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(encryptFile);
                    outputStream.close();
                    return AppEnvHelper.getRootPath(activity) + "app_package/" + fileName;
                } catch (Exception ee) {
                    ee.printStackTrace();
                    return "";
                }

            }

            @JavascriptInterface
            public String submit(String res, String request_id, String type) {

                // This method makes no request; it only returns the notice text telling the page
                // to use ajaxSubmit.
                return "此方法不再使用，请使用ajaxSubmit";
            }


            @JavascriptInterface
            public void decipheringHtml(String content) {
                // UTF-8 is a charset every Java platform must support, so this catch does not run
                // in practice and content is always URL-decoded.
                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TextCipher cipher = new TextCipher();
                // The key comes from a seed that AppEnvHelper derives from the activity, so the
                // page never supplies it; decipheringJs uses the same steps.
                String stringKey = cipher.createKey(AppEnvHelper.getKeySeed(activity));
                String str = cipher.decrypt(content, stringKey);
                // Removing CR LF pairs keeps the markup on one line inside the single-quoted
                // document.write argument; lone \n characters stay in the text.
                String html = str.replaceAll("\r\n", "");
                activity.runOnUiThread(() -> runJavascript("window.document.write('" + html + "')"));
            }

            /**
             * js是否能扫一扫
             */
            @JavascriptInterface
            public boolean isSupportScan() {
                // Always reports true, without checking the device.
                return true;
            }


            @JavascriptInterface
            public void androidAiPictureCheck(@NonNull String base64File, String fileName, int type) {
                // Empty or null image data shows a toast and returns; the page gets no
                // androidAiPictureCheckCallBack for this call.
                if (TextUtils.isEmpty(base64File)) {
                    ToastUtil.showToast("无法识别的图片");
                    return;
                }
                JsonObject requestObj = new JsonObject();
                requestObj.addProperty("type", type);
                requestObj.addProperty("file", base64File);
                requestObj.addProperty("fileName", fileName);
                // Posts the JSON body {type, file, fileName}. OkHttp runs these callbacks on its
                // own threads, so each reply is posted back to this view's thread. A network
                // failure sends an empty string; any response, whatever its HTTP status, sends its
                // body text.
                OkHttpUtils.postJsonBody(NetConstants.AI_PICTURE_CHECK_URL, requestObj.toString()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        post(() -> loadUrl("javascript:androidAiPictureCheckCallBack('')"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        post(() -> loadUrl("javascript:androidAiPictureCheckCallBack('" + result + "')"));
                    }
                });
            }

            @JavascriptInterface
            public boolean androidCheckGps() {
                // Checks only the GPS provider; network-based location is not considered.
                return ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
            }

            @JavascriptInterface
            public void androidOfficeBrowser(String url) {
                // Opens the document URL in OfficeWebActivity under the "path" extra; the page's
                // URL is used unchanged.
                Intent intent = new Intent(activity, OfficeWebActivity.class);
                intent.putExtra("path", url);
                activity.startActivity(intent);
            }

            @JavascriptInterface
            public void androidOpenURI(String url) {
                // An empty or null URL is ignored; otherwise the URL opens in a new WebActivity
                // under the same "path" extra.
                if (!org.apache.http.util.TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("path", url);
                    activity.startActivity(intent);
                }
            }

            @JavascriptInterface
            public void androidSearchEmp() {
                // The result comes back through the ActivityExKt callback to onSearchEmpResult
                // rather than through onActivityResult; androidSearchVp works the same way with
                // code 37.
                ActivityExKt.startActivityResult(activity, new Intent(activity, ThirdJsSearchEmpActivity.class),
                        36,
                        (requestCode, resultCode, data) -> onSearchEmpResult(requestCode, resultCode, data));
            }

            @JavascriptInterface
            public void androidSearchVp() {
                ActivityExKt.startActivityResult(activity, new Intent(activity, ThirdJsVpsearchActivity.class),
                        37,
                        (requestCode, resultCode, data) -> onSearchVpResult(requestCode, resultCode, data));
            }

            @JavascriptInterface
            public void backAbout() {
                // backAbout, backCalls and backToLogin all just finish the hosting activity.
                activity.finish();
            }

            @JavascriptInterface
            public void backCalls() {
                activity.finish();
            }

            @JavascriptInterface
            public void backToLogin() {
                activity.finish();
            }


            /**
             * 复制到剪贴板
             */
            @JavascriptInterface
            public void clipboardText(@NonNull String copyText) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, copyText);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
            }

            /**
             * js调起关闭webview
             */
            @JavascriptInterface
            public void closeURL() {
                // Closes the page by finishing the hosting activity, the same action as webFinish,
                // finishWebView and setLandscapeFinish.
                activity.finish();
            }

            @JavascriptInterface
            public void decipheringJs(String content) {
                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TextCipher cipher2 = new TextCipher();
                String stringKey2 = cipher2.createKey(AppEnvHelper.getKeySeed(activity));
                String str2 = cipher2.decrypt(content, stringKey2);
                activity.runOnUiThread(() -> runJavascript(str2));
            }


            /**
             * js加密
             */
            @JavascriptInterface
            public String encrptyData(String content) {
                // The page's content goes to WmsBridge.encryptData, and its result comes back to
                // the page as a string; decrptyData is the matching decrypt call.
                return WmsBridge.getInstance().encryptData(content, activity);
            }

            /**
             * 压缩图片并保存到app_package目录，返回保存路径
             */
            @JavascriptInterface
            public String switchImg(String path, String fileName) {
                // Any failure returns "", including a name rejected by packageFile and an
                // unreadable source that yields a null bitmap. The returned path is built from the
                // root and fileName, while the bytes are written through packageFile.
                try {
                    String fConupImageFileName = AppEnvHelper.getRootPath(activity) + "app_package/" + fileName;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Downsamples and rotates the image to fit within 640 by 960 and then encodes
                    // it as JPEG at quality 30 into memory before anything is written to disk.
                    decodeSampledBitmap(path, 640, 960)
                            .compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    File file = packageFile(fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] b = stream.toByteArray();
                    System.out.println(b.length);
                    outputStream.write(b);
                    outputStream.close();
                    return fConupImageFileName;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * js调起电话
             */
            @JavascriptInterface
            public void tellcallback(String num) {
                // ACTION_CALL dials straight away without showing the dialer. Without the
                // CALL_PHONE permission, startActivity throws SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
                activity.startActivity(intent);
            }


            @JavascriptInterface
            public String pushRegister(String content) {
                // The push registration and contact calls here and below send the page's content
                // string to WmsBridge and return its result unchanged.
                return WmsBridge.getInstance().pushRegister(content, activity);
            }

            /**
             * 写通讯录
             */
            @JavascriptInterface
            public String writeContact(String content) {
                return WmsBridge.getInstance().writeContact(activity, content);
            }

            /**
             * 修改通讯录
             */
            @JavascriptInterface
            public String modifyContact(String content) {
                return WmsBridge.getInstance().modifyContact(activity, content);
            }

            /**
             * 删除通讯录
             */
            @JavascriptInterface
            public String deleteContact(String content) {
                return WmsBridge.getInstance().deleteContact(activity, content);
            }

            @JavascriptInterface
            public JSONObject readContactList() {
                return WmsBridge.getInstance().readContactList(activity);
            }

            /**
             * js保存图片
             */
            @JavascriptInterface
            public boolean saveImageToLocal(String data) {
                // Saves to a saveImageToLocal folder in external storage when it is mounted and in
                // the app cache otherwise. The file is named by the current time in milliseconds
                // plus .png.
                String filePath = ("mounted".equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : activity.getCacheDir()).getPath() + "/saveImageToLocal";
                File filefolder = new File(filePath);
                if (!filefolder.exists()) {
                    filefolder.mkdirs();
                }
                String imageName = System.currentTimeMillis() + ".png";
                File yourFile = new File(filefolder, imageName);
                try {
                    // Decodes, writes, adds the image to the media store and broadcasts a scan
                    // request. It returns true only when every step completes; any exception
                    // returns false.
                    byte[] bis = Base64.decode(data, Base64.NO_WRAP);
                    FileOutputStream fos = new FileOutputStream(yourFile);
                    fos.write(bis);
                    fos.flush();
                    fos.close();
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), yourFile.getAbsolutePath(), imageName, null);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(yourFile.getPath()))));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            /**
             * js保存图片
             */
            @JavascriptInterface
            public void savePictureBase64(String data, String fileName) {
                // Decoding and file I/O run on a new thread so the bridge call returns at once;
                // the outcome reaches the page later through onSavePicFinished.
                new Thread(() -> savePicture(data, fileName)).start();
            }

            /**
             * 调起系统浏览器
             */
            @JavascriptInterface
            public void openBrowser(String openUrl) {
                // An empty or null URL is ignored. Otherwise the URL goes to an external browsable
                // ACTION_VIEW intent, the same way as the download listener.
                if (!org.apache.http.util.TextUtils.isEmpty(openUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(openUrl));
                    activity.startActivity(intent);
                }
            }

            @JavascriptInterface
            public void openBroswer(String locationInfo) {
                // Unlike openBrowser, this starts no intent itself; the page's text goes to the
                // listener's openBroswer.
                listener.openBroswer(locationInfo);
            }

            /**
             * 调起扫一扫
             */
            @JavascriptInterface
            public void newOpenScan(String content) {
                // The content argument is not used. JSONObject.quote makes the scan result a valid
                // string literal; for example, He said "hi" becomes "He said \"hi\"", so quotes
                // and backslashes cannot break the call.
                ScanUtil.INSTANCE.scan(activity,result -> onScanCallback(result));
            }

            private Unit onScanCallback(String result) {
                //扫描结果
                loadUrl("javascript:scanCallBack(" + JSONObject.quote(result) + ")");
                return null;
            }

            @JavascriptInterface
            public void newWeb(String title, String path, boolean isWeb) {
                if (!org.apache.http.util.TextUtils.isEmpty(path)) {
                    String pageName = "com.brilarix.app.addressbook.activity." + title + "Activity";
                    Class<?> activityClazz;
                    try {
                        activityClazz = Class.forName(pageName);
                    } catch (Exception e) {
                        activityClazz = TemplateActivity.class;
                    }
                    Intent intent = new Intent(activity, activityClazz);
                    intent.putExtra("path", path);
                    intent.putExtra("outLink", isWeb);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @JavascriptInterface
            public void newWeb(String path, boolean isWeb) {
                if (!org.apache.http.util.TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(activity, activity.getClass());
                    intent.putExtra("path", path);
                    intent.putExtra("outLink", isWeb);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @JavascriptInterface
            public void playVoice(String content) {
                listener.playVoice(content);
            }

            // The listener's value returns to the page synchronously on the bridge thread, so the
            // listener must not block on the UI thread here; getPassword and judgeBind work the
            // same way.
            @JavascriptInterface
            public String getBasicPersionData() {
                return listener.getBasicPersionData();
            }

            @JavascriptInterface
            public void getBasicToolsMethod(String type) {
                listener.getBasicToolsMethod(type);
            }

            /**
             * js解密
             */
            @JavascriptInterface
            public String decrptyData(String parameter) {
                return WmsBridge.getInstance().decryptData(parameter, activity);
            }

            @JavascriptInterface
            public String judgeBind(int type) {

                return listener.judgeBind(type);
            }

            /**
             * 判断GPS是否打开
             */
            @JavascriptInterface
            public void judgeGPSisOpen() {
                listener.judgeGPSisOpen();
            }

            @JavascriptInterface
            public void getInputSoftTypeWriting() {
                listener.getInputSoft();
            }

            /**
             * js退出当前html
             */
            @JavascriptInterface
            public void finishWebView() {
                activity.finish();
            }

            /**
             * 获取通讯录
             */
            @JavascriptInterface
            public void getAddressBook() {
                listener.getSystemAddressBook();
            }

            @JavascriptInterface
            public void getDppmFilesDownLoad(String content, String filename) {
                listener.getDppmFiles(content, filename);
            }

            @JavascriptInterface
            public void getMqmsFiles(String content, String filename) {
                listener.getMqmsFilesDownLoad(content, filename);
            }

            @JavascriptInterface
            public void getNewPhotoHtml(int max, int type, boolean edite, boolean oriSwitch, boolean savetoBd) {
                listener.getPhotoNew(max, type, edite, oriSwitch, savetoBd);
            }

            @JavascriptInterface
            public void getNewPhotoMaterialExc(int max, int type, boolean edite, boolean oriSwitch, boolean savetoBd) {
                listener.getPhotoMaterialExc(max, type, edite, oriSwitch, savetoBd);
            }

            @JavascriptInterface
            public void getEccPics(int postion, String[] currentImgUrlArr) {
                listener.getEccPicsList(postion, currentImgUrlArr);
            }

            @JavascriptInterface
            public void getKnowledgeBaseVideoPlay(String videoId, String coursewareTitle, String coursewareOrigin, String duration, String coursewareCreator, String createDate, String clickUrl, String teacher) {
                listener.getKnowledgeBaseVideo(videoId, coursewareTitle, coursewareOrigin, duration, coursewareCreator, createDate, clickUrl, teacher);
            }

            @JavascriptInterface
            public String getLocation() {
                // Starts location and then reads the JSON right after startLocation returns, on
                // the bridge thread, and returns it as the call's result.
                LocationUntil locationUntil = new LocationUntil(activity);
                locationUntil.startLocation();

                return locationUntil.getLocationJson().toString();
            }

            @JavascriptInterface
            public void getLocationAMap() {
                // An asynchronous lookup: the result later goes to locationCallBack, wrapped in
                // single quotes.
                LocationUtil.INSTANCE.requestLocation(activity,
                        result -> locationCallback(result));
            }

            private Unit locationCallback(String result) {
                loadUrl("javascript:locationCallBack('" + result + "')");
                return null;
            }

            @JavascriptInterface
            public void getLocationFromBD() {
                // Delegates to the web model; any reply to the page comes from there.
                webModel.locateFromBaidu();
            }

            @JavascriptInterface
            public String getPassword() {
                return listener.getPassword();
            }

            @JavascriptInterface
            public void getRequestedOrientation(String requestedOrientation) {
                listener.getRequestedOrientation(requestedOrientation);
            }

            /**
             * 实现网络状态获取的接口方法
             */
            @JavascriptInterface
            public boolean networkIsConnected() {
                // A null active network counts as disconnected, so the method returns false.
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                } else {
                    return false;
                }
            }

            @JavascriptInterface
            public void openScan() {
                // The no-argument form scans through ScanUtil and quotes the result for
                // scanCallBack, the same as newOpenScan; the one-argument form below hands off to
                // WmsBridge instead.
                ScanUtil.INSTANCE.scan(activity,result -> onScanResult(result));
            }

            private Unit onScanResult(String result) {
                //JS扫描结果
                loadUrl("javascript:scanCallBack(" + JSONObject.quote(result) + ")");
                return null;
            }

            @JavascriptInterface
            public void openScan(String content) {
                WmsBridge.getInstance().openScan(activity, content);
            }

            @JavascriptInterface
            public String openGetGps() {
                // Returns WmsBridge's GPS string as the call's result, read on the bridge thread.
                return WmsBridge.getInstance().getGps(activity);
            }

            @JavascriptInterface
            public int getStatusBarHeight() {
                return DisplayUtil.getStatusBarHeight(activity);
            }

            @JavascriptInterface
            public void setStatusBar(boolean isDark, String loginColor) {
                // Status bar changes must run on the UI thread. The arguments are swapped into
                // applyStatusBar's order, which is color first.
                activity.runOnUiThread(() -> applyStatusBar(loginColor, isDark));
            }

            private void applyStatusBar(String color, boolean isDark) {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. "#00000000" parses
                // to 0, which first makes the bar transparent; the style is then applied in every
                // case. "#00FFFFFF" is not 0, so it skips the transparent step. An unparsable or
                // null color throws; the exception is logged and nothing changes.
                try {
                    int parsedColor = Color.parseColor(color);
                    if (parsedColor == 0) {
                        StatusBarUtils.setTransparent(activity);
                    }
                    BarUtil.setStatusBarStyle(activity, isDark, parsedColor);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

            @JavascriptInterface
            public int getStatusBarHeightDp() {
                // Converts the pixel height to dp; adding 0.0F passes it as a float.
                return DensityUtils.px2dp(DisplayUtil.getStatusBarHeight(activity) + 0.0F);
            }

            /**
             * 提供h5 调起横屏的方法
             */
            @JavascriptInterface
            public void androidLandscapeShow(String url) {
                // Opens the URL in WebHorzontalActivity under the "path" extra.
                Intent intent = new Intent(activity, WebHorzontalActivity.class);
                intent.putExtra("path", url);
                activity.startActivity(intent);
            }

            /**
             * 提供h5 调起横屏控制关闭的方法
             */
            @JavascriptInterface
            public void setLandscapeFinish() {
                activity.finish();
            }

            /**
             * 设置横屏
             */
            @JavascriptInterface
            public void setLandscape() {
                // Calls the listener's no-argument setIntent, separate from the image-selection
                // overload.
                listener.setIntent();
            }

            @JavascriptInterface
            public void rotateScreenToLeft() {
                // Despite the names, this one locks the screen to portrait and rotateScreenToRight
                // locks it to landscape.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @JavascriptInterface
            public void rotateScreenToRight() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            /**
             * js获取h5版本号
             */
            @JavascriptInterface
            public int getH5Version() {
                return NewUtil.getH5Version();
            }

            @JavascriptInterface
            public String getH5Value(String key) {
                // A small key-value store for pages, held in IApplication.cacheHolder: set inserts
                // a row with keystr and valuestr columns into table_h5, get reads by key, and del
                // removes by key.
                return IApplication.cacheHolder.get(key);
            }

            @JavascriptInterface
            public void setH5Value(String key, String value) {
                ContentValues values = new ContentValues();
                values.put("keystr", key);
                values.put("valuestr", value);
                IApplication.cacheHolder.insert("table_h5", values);
            }

            @JavascriptInterface
            public void delH5Value(String key) {
                IApplication.cacheHolder.delete(key);
            }

            /**
             * 选择照片和视频
             *
             * @param selectSize 选择的个数
             */
            @JavascriptInterface
            public void selectPhoto(int selectSize) {
                // More than one requested item selects picker mode 2, and otherwise mode 1. For
                // example, 3 gives mode 2 with a limit of 3, while 0 or 1 gives mode 1. Picked
                // paths go through onPhotosSelected and notifyImageSelected to the page callbacks.
                PhotoPicker.Companion.pick(selectSize > 1 ? 2 : 1,
                        selectSize,
                        list -> onPhotosSelected(list));
            }

            @JavascriptInterface
            public void selectImage() {
                // The no-argument form asks for 5 images.
                listener.setIntent(5);
            }

            @JavascriptInterface
            public void selectImage(int selectSize) {
                // 0 means the default of 5, so selectImage(0) calls setIntent(5) and
                // selectImage(3) calls setIntent(3); negative values pass through unchanged.
                listener.setIntent(selectSize == 0 ? 5 : selectSize);
            }

            @JavascriptInterface
            public void selectImageNew(int selectSize) {
                // Uses the same 0-to-5 mapping as selectImage but goes through the listener's
                // setEccIntent.
                listener.setEccIntent(selectSize == 0 ? 5 : selectSize);
            }

            @JavascriptInterface
            public void selectCrmImage() {
                // A fixed count of 1; the no-argument selectEngineeringManagementImage does the
                // same.
                listener.setIntent(1);
            }

            @JavascriptInterface
            public String getDisplayCutout() {
                return DisplayCutoutHelper.INSTANCE.getDisplayCutout();
            }

            @JavascriptInterface
            public void selectEngineeringManagementImage(int number) {
                listener.setIntent(number);
            }

            @JavascriptInterface
            public void selectEngineeringManagementImage() {
                listener.setIntent(1);
            }

            @JavascriptInterface
            public void openUrlResource(String url, String name) {
                // The name must be stored before the download starts, because openFileHandler
                // reads fileName only when WmsBridge signals it.
                fileName = name;
                WmsBridge.getInstance().openUrlResource(activity, url, name, openFileHandler);
            }

            @JavascriptInterface
            public void ajaxSubmit(String url, String data, String httpType, String time) {
                // Packs the four page strings into one NazaSubmitData. The reply reaches the page
                // through ajaxHandler and ajaxCallbacks, not through this call's return value.
                NazaSubmitData result = new NazaSubmitData();
                result.url = url;
                result.data = data;
                result.httpType = httpType;
                result.time = time;
                WmsBridge.getInstance().ajaxSubmit(ajaxHandler, result, activity);
            }


            /**
             * 监听安卓(返回键)事件方法
             */
            @JavascriptInterface
            public void setBackPressInterceptFunction(String script) {
                // Called on a bridge thread and read by onKeyDown when Back is pressed; null or ''
                // turns interception off.
                backInterceptScript = script;
            }

            @JavascriptInterface
            public void webFinish() {
                activity.finish();
            }

            @JavascriptInterface
            public String getOutPlatformInfo() {
                // Returns "" when there is no app info or its source is null, so the page always
                // gets a string.
                ItemH5AppResponse.AppInfo appInfo = webModel.getAppInfo();
                if (appInfo == null) {
                    return "";
                }
                String from = appInfo.getFrom();
                return from != null ? from : "";
            }

            @JavascriptInterface
            public String queryAvatar() {
                return IApplication.employee.getHeadPhoto();
            }

            /**
             * 提供打开其他H5 APP 的方法
             */
            @JavascriptInterface
            public void toOtherH5App(String path) {
                // Builds a relative app_package path with the session fields as query parameters.
                // Only the employee name and the organization name are URI-encoded; the other
                // values are inserted as they are. For example, path "crm" becomes
                // app_package/crm/index.html?userId=... .
                String url = "app_package/" + path + "/index.html" + "?userId=" + IApplication.userName
                        + "&empName=" + Uri.encode(IApplication.employee.getEmpName())
                        + "&jobName=" + Uri.encode(IApplication.organization.getOrgName())
                        + "&casCookie=" + IApplication.casCookie
                        + "&sessionId=" + IApplication.sessionId
                        + "&deviceToken=" + IApplication.pushDeviceToken;
                Intent intent = new Intent(activity, TemplateActivity.class);
                // TemplateActivity receives the motitorType extra as "78" and the built path under
                // "path".
                intent.putExtra("motitorType", "78");
                intent.putExtra("path", url);
                activity.startActivity(intent);
            }

            @JavascriptInterface
            public void startRecognition() {//开始说话
                // Starts speech recognition. Recognized text goes to the page's getVoiceData
                // wrapped in single quotes; stopRecognition ends the session.
                VoiceUtil.INSTANCE.startRecognition(activity,result -> voiceCallback(result));
            }

            private Unit voiceCallback(String result) {
                loadUrl("javascript:getVoiceData('" + result + "')");
                return null;
            }

            @JavascriptInterface
            public void stopRecognition() {
                VoiceUtil.INSTANCE.stopRecognition();
            }

            @JavascriptInterface
            public void openVoice() {
                // openVoice and openVoiceModule both start the same voice input and deliver the
                // text to getVoiceData in the same way.
                VoiceUtil.INSTANCE.startVoiceInput(activity,result -> voiceResultCallback(result));
            }

            private Unit voiceResultCallback(String result) {
                loadUrl("javascript:getVoiceData('" + result + "')");
                return null;
            }

            @JavascriptInterface
            public void openVoiceModule() {
                VoiceUtil.INSTANCE.startVoiceInput(activity,result -> voiceModuleCallback(result));
            }

            private Unit voiceModuleCallback(String result) {
                loadUrl("javascript:getVoiceData('" + result + "')");
                return null;
            }

            @JavascriptInterface
            public void openAssignOriginalView(String url) {
                // Hands the URL and the activity to the web model's openOriginal.
                webModel.openOriginal(activity, url);
            }

            /**
             * 此方法兼容H5，app虚拟定位
             *
             * @return
             */
            @JavascriptInterface
            public String getVirtualLocationApps() {
                // Serializes the list from VirtualLocationUtil with fastjson, so the page receives
                // a JSON string rather than an object.
                return JSON.toJSONString(VirtualLocationUtil.INSTANCE.getVirtualLocationApps());
            }

            @JavascriptInterface
            public void openOriginUrl(String path) {
                // Loads the given URL in this view on the UI thread; an empty or null path is
                // ignored.
                if (!org.apache.http.util.TextUtils.isEmpty(path)) {
                    activity.runOnUiThread(() -> runUrl(path));
                }
            }

            /**
             * 调用原生webview跳转（url 重定向）
             */
            @JavascriptInterface
            public void redirectUrl(String path) {
                if (!org.apache.http.util.TextUtils.isEmpty(path)) {
                    path = "file://" + AppEnvHelper.getRootPath(activity) + path;
                    String finalPath = path;
                    activity.runOnUiThread(() -> loadUrlDirect(finalPath));
                }
            }

            private void loadUrlDirect(String url) {
                loadUrl(url);
            }

            @JavascriptInterface
            public void input() {
                // Posted because the bridge thread cannot call loadUrl directly.
                post(() -> openWorkflowIndex());
            }

            @JavascriptInterface
            public void androidEnterHIKRealPaly(String empCode, String searchInfo, String deptseq, String psnlevel, String mark, String nowPage) {
                // Starting an activity with a custom transition is posted to this view's thread
                // instead of being done from the bridge thread.
                post(() -> startIsdmVideo(empCode, searchInfo, deptseq, psnlevel, mark, nowPage));
            }

            @JavascriptInterface
            public void androidFileDownload(String url) {
                // The download folder is ACME_ISDMFILE on external storage when mounted and in the
                // app cache otherwise. It is created when missing or when the name is not a
                // directory.
                String filePath = ("mounted".equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : activity.getCacheDir()).getPath() + "/ACME_ISDMFILE";
                File downloadDir = new File(filePath);
                if (!downloadDir.exists() || !downloadDir.isDirectory()) {
                    downloadDir.mkdirs();
                }
                FileDownloader.download(url, filePath, new FileDownloader.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(String fileName) {
                        // Success is reported on the view's thread with a toast showing the saved
                        // name. Progress is ignored, and a failure shows the exception message in
                        // a toast.
                        post(() -> onFileSaved(fileName, file));
                    }

                    private void onFileSaved(String fileName, File file1) {
                        ToastUtil.showToast("文件下载至:" + fileName);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file1.getPath()))));
                    }

                    @Override
                    public void onDownloadProgress(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        post(() -> ToastUtil.showToast("文件下载失败:" + e.getMessage()));
                    }
                });
            }

            @JavascriptInterface
            public void androidHttpDns(String domain) {
                String respondUrl = "http://203.107.1.1/YOUR_ACCOUNT_ID/d?host=" + domain;
                // Every path ends in exactly one posted httpDnsCallBack. A network failure, a
                // status other than SUCCESS_CODE, a null or empty ips list, or any parse exception
                // sends ''. A non-empty list sends the ips as a JSON array string such as
                // ["a","b"].
                AliyunHttpDNSNetWorkHelper.getClient().newCall(new Request.Builder().url(respondUrl).build()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.error(AliyunHttpDNSNetWorkHelper.class.getSimpleName(), e.getMessage());
                        post(() -> notifyFailure());
                    }

                    private void notifyFailure() {
                        loadUrl("javascript:httpDnsCallBack('')");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.code() == AliyunHttpDNSNetWorkHelper.SUCCESS_CODE) { //成功获取到解析服务器返回的地址
                                String getIndexResult = response.body().string();
                                AliyunHttpDNSJavaBean mAliyunHttpDNSJavaBean = new Gson().fromJson(getIndexResult, AliyunHttpDNSJavaBean.class);
                                //服务器返回的IP
                                List<String> ipList = mAliyunHttpDNSJavaBean.ips;
                                if (ipList == null || ipList.size() == 0) {
                                    post(() -> notifyNoIps());
                                } else {
                                    String jsonString = JSON.toJSONString(mAliyunHttpDNSJavaBean.ips);
                                    post(() -> notifyIps(jsonString));
                                }
                            } else {
                                post(() -> notifyBadResponse());
                            }
                        } catch (Exception e) {
                            post(() -> notifyException());
                            ErrorLogger.log(e);
                        }
                    }

                    private void notifyIps(String jsonString) {
                        loadUrl("javascript:httpDnsCallBack('" + jsonString + "')");
                    }

                    private void notifyNoIps() {
                        loadUrl("javascript:httpDnsCallBack('')");
                    }

                    private void notifyBadResponse() {
                        loadUrl("javascript:httpDnsCallBack('')");
                    }

                    private void notifyException() {
                        loadUrl("javascript:httpDnsCallBack('')");
                    }
                });
            }

            @JavascriptInterface
            public void downLoadApk(String fileUrl, String filename) {
                // When an installed app can view the URL, the app takes it over. Otherwise a toast
                // appears and UpdateService builds a notification download under the given file
                // name and icons.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "邦帮帮正在下载..", Toast.LENGTH_LONG).show();
                    UpdateService.Builder.create(filename).setIcoResId(R.mipmap.icon_bwx).
                            setContentTitle("邦帮帮").setIcoSmallResId(R.mipmap.icon_logo).build(activity);
                }
            }

            @JavascriptInterface
            public void fetchAlipayInvoices(String content) {
                // The content argument is not used; InvoiceManager starts the invoice flow from
                // the activity.
                InvoiceManager.launchAlipayInvoice(activity);
            }

            @JavascriptInterface
            public void fetchWechatInvoices(String content) {
                // A null API returns without any message. If the app is not installed, a toast
                // appears and nothing is fetched.
                IWXAPI api = WeChatInvoicesUtil.createApi(activity);
                if (api == null) {
                    return;
                }
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
                    return;
                }
                WeChatInvoicesUtil.fetchInvoices(api, activity);
            }

            @JavascriptInterface
            public void smsToBirthday(String id, String requstId) {
                listener.smsToBirthday(id, requstId);
            }

            @JavascriptInterface
            public void weixinToBirthday(String id) {
                listener.weixinToBirthday(id);
            }

            @JavascriptInterface
            public void share(String jsonStr) {
                // The JSON string goes unchanged to WebShare.
                WebShare.INSTANCE.share(jsonStr);
            }


            @JavascriptInterface
            public void sharePicture(String url) {
                // The url argument is handed to saveBase64Image as image data and saved under a
                // time-stamped name in Pictures on a new thread; the completion callback then
                // passes the saved name to WebUtil.shareImage.
                new Thread(() -> WebUtil.saveBase64Image(url, "移动办公-" + System.currentTimeMillis(), Environment.DIRECTORY_PICTURES, (success, filePath, name) -> WebUtil.shareImage(name))).start();
            }

            @JavascriptInterface
            public String encodeBase64(String path) {
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        FileInputStream inputFile = new FileInputStream(file);
                        byte[] buffer = new byte[(int) file.length()];
                        inputFile.read(buffer);
                        inputFile.close();
                        return new Base64Encoder().encode(buffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            /**
             * js获取base64（可以根据名称读取）
             */
            @JavascriptInterface
            public String encodeBase64File(String fileName) {
                // Unlike encodeBase64, the name is resolved through packageFile, so it must stay
                // inside app_package. Each success and failure is also written to the
                // WmsServerClient log.
                try {
                    File file = packageFile(fileName);
                    if (file.exists()) {
                        FileInputStream inputFile = new FileInputStream(file);
                        byte[] buffer = new byte[(int) file.length()];
                        inputFile.read(buffer);
                        inputFile.close();
                        WmsServerClient.appendLog(activity,"写入文件成功准备文件转base64返回");
                        return new Base64Encoder().encode(buffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WmsServerClient.appendLog(activity,"文件转base64失败");
                return "";
            }

            @JavascriptInterface
            public String encodeBase64Photo(String src) {
                // The compressed copy keeps the source's last path segment as its name, so
                // "/x/DCIM/a.jpg" becomes imageCompress/a.jpg. A source with no slash gives index
                // -1, plus 1 is 0, and the whole string becomes the name.
                String compressImgFileName = src.substring(src.lastIndexOf("/") + 1);
                // The folder sits in the external cache when storage is mounted and in the
                // internal cache otherwise, and it is created when missing. Any compression error
                // returns "".
                String fDirPath = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? activity.getExternalCacheDir() : activity.getCacheDir()).getAbsolutePath() + File.separator + "imageCompress" + File.separator;
                File fileDir = new File(fDirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                try {
                    return ImageCompressor.compressToBase64(src, fDirPath + compressImgFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

        }, "androidApi");
        // onPageStarted marks loading in AppPrefs, and onPageFinished records the load under the
        // hosting activity's class name.
        setWebViewClient(new WebViewMonitorWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //h5 加载完成
                AppPrefs.INSTANCE.onPageLoaded(activity.getClass().getName());
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //loading开始
                AppPrefs.INSTANCE.setPageLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The web model decides first. When it returns true the navigation is consumed;
                // otherwise the decision falls back to the default client.
                boolean flag = webModel.shouldHandleUrl(url);
                return flag ? flag : super.shouldOverrideUrlLoading(view, url);
            }

        });


        // File downloads in the page are not saved here; every download URL is handed to an
        // external browser through openUrlInBrowser.
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> openUrlInBrowser(url, userAgent, contentDisposition, mimetype, contentLength));
    }


    /**
     * Decodes in two passes. The first pass reads only the bounds, and the second decodes with a
     * sample size that keeps the image near desWidth by desHeight; EXIF rotation and an exact
     * scale are applied afterwards.
     */
    private Bitmap decodeSampledBitmap(String pathName, int desWidth, int desHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);

        // 获得要缩放的比例
        int scale = Math.max((opts.outHeight + desHeight - 1) / desHeight, (opts.outWidth + desWidth - 1) / desWidth);

        // An unreadable file leaves the bounds at -1; for example, (-1+959)/960 is 0, so the scale
        // falls to 1 instead of an invalid 0.
        if (scale == 0) {
            scale = 1;
        }

        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(pathName, opts);

        // 检查图片的方向，并进行处理。
        Bitmap sizeBm;
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(pathName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);

            // For 0 and 180 degrees the width is compared with desWidth. For 90 and 270 the sides
            // are swapped, because the rotation will swap them. With the 750x1000 example at 0
            // degrees, min(640/750, 960/1000) is about 0.853, which gives about 640x853.
            if ((degree == 0) || (degree == 180)) {
                float scaleWidth = Math.min(((float) desWidth) / bm.getWidth(), ((float) desHeight) / bm.getHeight());

                // The exact scale is added only when sampling was used, so images already within
                // the bounds are not resized.
                if (opts.inSampleSize > 1) {
                    matrix.postScale(scaleWidth, scaleWidth);
                }
            } else {
                float scaleWidth = Math.min(((float) desWidth) / bm.getHeight(), ((float) desHeight) / bm.getWidth());

                if (opts.inSampleSize > 1) {
                    matrix.postScale(scaleWidth, scaleWidth);
                }
            }

            // When the matrix leaves the bitmap unchanged, createBitmap can return the same
            // object, so the source is recycled only when a new bitmap was made.
            sizeBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            if (sizeBm != bm) {
                bm.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null first decode, retries with the same sample size but
            // without rotation or exact scaling; the result can still be null.
            sizeBm = BitmapFactory.decodeFile(pathName, opts);
        }
        return sizeBm;
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

}
