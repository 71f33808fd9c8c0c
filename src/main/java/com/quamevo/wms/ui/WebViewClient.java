/*
 * Hosts a page-driven screen: a WebView subclass is set up by init(Context, BackCallback), which
 * turns on scripting, storage and caching, registers the "androidApi" script bridge, and installs
 * a page client that routes each navigation. Bridge methods run when page script calls them. They
 * either forward to the host activity through WebViewListener, call helpers such as WmsBridge, or
 * start intents, network calls and file work. Results go back into the page as javascript: URLs,
 * mostly sent through Handler fields so loadUrl runs on the thread that built the view. State
 * shared between the bridge, the handlers and the back key includes pathAll, openType,
 * function_name/isBackFlag and the static ajaxSubmitContext map. init(Context, BackCallback) must
 * run before any bridge call or page navigation, because it sets activity and listener.
 */
package com.quamevo.wms.ui;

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
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.FOODActivity;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.ThirdJsSearchEmpActivity;
import com.brilarix.app.addressbook.activity.ThirdJsVpsearchActivity;
import com.brilarix.app.addressbook.activity.VMS_NEWActivity;
import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.ali.invoice.InvoiceManager;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.AliyunHttpDNSJavaBean;
import com.brilarix.app.addressbook.bean.ShareBean;
import com.brilarix.app.addressbook.clock.virtual.VirtualLocationUtil;
import com.brilarix.app.addressbook.extension.ActivityExKt;
import com.brilarix.app.addressbook.fragment.MorningBrilarixFragment;
import com.brilarix.app.addressbook.global.PermissionConfig;
import com.brilarix.app.addressbook.global.tips.WebUtil;
import com.brilarix.app.addressbook.isdm.activity.IsdmVideoActivity;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.photoSelect.utils.ImageCompressor;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.AliyunHttpDNSNetWorkHelper;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.CallUtil;
import com.brilarix.app.addressbook.util.LocationUntil;
import com.brilarix.app.addressbook.util.LocationUtil;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.SaveImageUtil;
import com.brilarix.app.addressbook.util.ScanUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.util.VoiceUtil;
import com.brilarix.app.addressbook.view.share.ShareUtil;
import com.brilarix.app.addressbook.web.OfficeWebActivity;
import com.brilarix.app.addressbook.web.WebActivity;
import com.brilarix.app.addressbook.web.WebHorzontalActivity;
import com.brilarix.app.addressbook.wxapi.WeChatInvoicesUtil;
import com.brilarix.web.utils.JSHandlerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnotix.base.photo.PhotoPicker;
import com.jalnotix.base.utils.AppPrefs;
import com.quamevo.wms.NetworkHelper;
import com.quamevo.wms.data.NazaSubmitData;
import com.quamevo.wms.server.download.FileDownloader;
import com.quamevo.wms.net.util.Base64Encoder;
import com.quamevo.wms.net.util.TextCipher;
import com.quamevo.wms.server.WmsServerClient;
import com.quamevo.wms.ui.util.AppEnvHelper;
import com.quamevo.wms.ui.helper.WmsBridge;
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

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.json.JSONObject;

/**
 * Despite its name this extends WebView, not android.webkit.WebViewClient; the actual page client
 * is the anonymous WebViewMonitorWebViewClient installed in init(Context, BackCallback).
 */
public class WebViewClient extends WebView {

    /**
     * Static, so it is shared by every instance in the process. ajaxSubmitHandler treats the
     * message object as a key, reads the stored response text under that key and then removes the
     * entry, so each key is delivered once. It is a plain HashMap with no locking.
     */
    public static Map<String, String> ajaxSubmitContext = new HashMap<String, String>();

    /**
     * Set only by init(Context, BackCallback) from the context passed there. Nearly every bridge
     * method and handler dereferences it, so it must be set before the page runs.
     */
    private Activity activity;
    /**
     * The same object as activity, cast to WebViewListener in init; a host activity that does not
     * implement the interface fails there with ClassCastException.
     */
    private WebViewListener listener;
    /**
     * Set only by init(Context, WebViewClient). Handler case 7 reloads the workflow page only when
     * it is non-null, so without that call input() has no effect.
     */
    private WebViewClient webViewClient;
    /**
     * Called by onKeyDown after goBack() when the page has no history, giving the host a chance to
     * react to a back press the WebView cannot use.
     */
    private WebClient.BackCallback callBack;
    /**
     * True only while function_name holds a page function taken from an "&xdp=" URL.
     * shouldOverrideUrlLoading clears both on each routed navigation except "tel:" links, and sets
     * them again when it finds that parameter.
     */
    private boolean isBackFlag = false;

    public WebViewClient(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebViewClient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewClient(Context context) {
        super(context);
    }

    /**
     * Always returns false, so key-up events are never consumed here and go on to the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Checks are taken in order, and the first match wins. Back in a FOODActivity is left to the
     * activity. Back with the RDVS page flag calls page script. Back in secure-service mode is
     * swallowed. Back with history runs page handlers or goBack. Back without history runs goBack
     * plus the host callback. Any other key goes to WebView.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false (not consumed) lets FOODActivity handle every key itself, including
        // back, before any of the flag checks below.
        if (activity instanceof FOODActivity) {
            return false;
        }

        // The page's RDVSGoBack() decides what back means, and the key is consumed even when the
        // page defines no such function.
        if (IApplication.rdvsPageFlag.equals("1") && keyCode == KeyEvent.KEYCODE_BACK) {
            loadUrl("javascript:RDVSGoBack()");
            return true;

        } else if ("secure_service".equals(IApplication.getSecureService()) && keyCode == KeyEvent.KEYCODE_BACK) {
            // In secure-service mode back is consumed with no action at all, so the user cannot
            // leave the page with the hardware key.
            return true;

        } else if (canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            // The VMS flag has priority over the "&xdp=" handler: the page's SetbackBtn() runs
            // instead of native history navigation.
            if (IApplication.vmsPageFlag.equals("1")) {
                loadUrl("javascript:SetbackBtn()");
                return true;

            } else if (isBackFlag && !TextUtils.isEmpty(function_name)) {
                // function_name comes from the last "&xdp=" URL. For
                // ".../form?a=1&xdp=closeForm#top" this builds "javascript:closeForm()", so the
                // page handles back instead of the WebView history.
                String jsCall = String.format("javascript:" + function_name + "()");
                LogUtil.e("onKeyDown+javascript:", jsCall);
                loadUrl(jsCall);
                return true;

            } else {
                // Plain history navigation when no page-side handler is registered.
                goBack();
                return true;
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reached only when canGoBack() is false, so goBack() has nothing to go back to; the
            // callback is what lets the host act, and the key is still consumed.
            goBack();
            if (callBack != null) {
                callBack.callBack();
            }
            return true;

        } else {
            // Non-back keys keep WebView's default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Last script passed to loadJs; jsHandler falls back to it when a message arrives without an
     * object.
     */
    private String js;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this view. That lets
     * loadJs be called from bridge or worker threads while the actual loadUrl runs on the view's
     * own thread.
     */
    Handler jsHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, loadJs("input1CallBack('12345');") ends up as
            // loadUrl("javascript:input1CallBack('12345');").
            loadUrl("javascript:" + (msg.obj != null ? msg.obj : js));
        }
    };

    /**
     * The message code this view's handler treats as "a location fix is ready"; startLocation
     * registers that handler with the application before starting the client.
     */
    public static final int BDLocation_return = 100;
    /**
     * Shared by location results (what == 100), the workflow reload (what == 7) and as a plain
     * poster for Runnables, for example from network callbacks, so their loadUrl calls run on the
     * view's thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BDLocation_return:
                    // The activity type picks the source of the place string. VMS and FOOD screens
                    // read a result already stored on the application. Other screens ask
                    // checkClockInLocation, which also reports whether the fix is inside the
                    // clock-in area.
                    if (activity instanceof VMS_NEWActivity) {
                        String currentPlace = IApplication.instance.getVmsLocationResult();
                        loadUrl("javascript:locationCallBack('" + currentPlace + "')");
                        // Unregistering after the first delivery means later fixes from the
                        // still-running client no longer call into this page.
                        IApplication.instance.setLocationHandler(null);

                    } else if (activity instanceof FOODActivity) {
                        String currentPlace = IApplication.instance.getFoodLocationResult();
                        loadUrl("javascript:locationCallBack('" + currentPlace + "')");
                        IApplication.instance.setLocationHandler(null);

                        // The monitoring report is posted only when vmsPageFlag is empty. It is
                        // marked non-automatic and carries network type, IP and coordinates.
                        if (TextUtils.isEmpty(IApplication.vmsPageFlag)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("within", String.valueOf(IApplication.locatedOnce));
                            map.put("auto", String.valueOf(false));
                            map.put("empCode", IApplication.userName);
                            map.put("status", String.valueOf(false));
                            map.put("errorMsg", "手动");
                            map.put("network", NetworkHelper.getNetworkType(activity));
                            map.put("ip",NetworkHelper.getIpAddress(activity));
                            // convertCoordinate receives (latitude, longitude), and its element 0
                            // is posted as longitude and element 1 as latitude. The else branch
                            // below posts the raw values instead.
                            map.put("longitude",String.valueOf(UiUtil.convertCoordinate(IApplication.latitude,IApplication.longitude)[0]));
                            map.put("latitude",String.valueOf(UiUtil.convertCoordinate(IApplication.latitude,IApplication.longitude)[1]));
                            OkHttpUtils.postFormEnqueue(NetConstants.AUTO_DAKA_MONITOR_URL, map, MessageEnum.AUTO_DAKA_MONITOR, "auto_daka_monitor");
                        }
                    } else {
                        // The result arrives through a callback, so locationCallBack and the
                        // unregistering run only when checkClockInLocation reports back, not in
                        // this handler call.
                        IApplication.instance.checkClockInLocation((currentPlace, isWithin) -> {
                            loadUrl("javascript:locationCallBack('" + currentPlace + "')");
                            IApplication.instance.setLocationHandler(null);

                            if (TextUtils.isEmpty(IApplication.vmsPageFlag)) {
                                Map<String, String> map = new HashMap<>();
                                // isWithin comes from the clock-in check, while the FOOD branch
                                // sends IApplication.locatedOnce in the same field.
                                map.put("within", String.valueOf(isWithin));
                                map.put("auto", String.valueOf(false));
                                map.put("empCode", IApplication.userName);
                                map.put("status", String.valueOf(false));
                                map.put("errorMsg", "手动");
                                map.put("network", NetworkHelper.getNetworkType(activity));
                                map.put("ip",NetworkHelper.getIpAddress(activity));
                                map.put("longitude",String.valueOf(IApplication.longitude));
                                map.put("latitude",String.valueOf(IApplication.latitude));
                                OkHttpUtils.postFormEnqueue(NetConstants.AUTO_DAKA_MONITOR_URL, map, MessageEnum.AUTO_DAKA_MONITOR, "auto_daka_monitor");
                            }
                        });
                    }
                    break;

                // Sent by the bridge's input(). It reloads the local workflow page with back=1,
                // but only after init(Context, WebViewClient) has stored a non-null webViewClient.
                case 7:
                    if (webViewClient != null) {
                        loadUrl("file://" + AppEnvHelper.getAppRootPath(activity) + "app_package/workflow/index.html?back=1");
                    }
                    break;
            }
        }
    };

    /**
     * WmsBridge.openUrlResource receives this handler and the file type. what == 0 is taken as
     * "file ready", and the file is then handed to an external viewer.
     */
    Handler openUrlResourceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The path repeats openType as both name and extension, so openType "pdf" opens
                // "<app root>pdf.pdf". openType is the field that openUrlResource stored just
                // before the download was started.
                Uri uri = Uri.fromFile(new File(AppEnvHelper.getAppRootPath(activity) + openType + "." + openType));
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
     * Delivers picture results to the page on the view's thread. what == 2 is the single camera
     * shot at pathAll. what == 1 carries a String[] of picked paths sent by init(Context,
     * String[]).
     */
    Handler cameraCallHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // pathAll was set by openCamera before the camera was launched, so a
                    // REQUEST_CAMERA result reports the path chosen for the latest openCamera
                    // call.
                    loadUrl("javascript:cameraCallBack('" + pathAll + "')");
                    break;

                case 1:
                    // Two joined forms are built in the same loop: pathList uses "," and
                    // intentPath uses "$". For {"a.jpg","b.jpg"} they become "a.jpg,b.jpg" and
                    // "a.jpg$b.jpg"; an empty array leaves both "".
                    String[] photoData = (String[]) msg.obj;
                    String pathList = "";
                    String intentPath = "";
                    for (int j = 0; j < photoData.length; j++) {
                        if (j > 0 || j < photoData.length) {
                            if (j == 0) {
                                intentPath = "";
                            } else {
                                intentPath = intentPath + "$";
                            }
                        }
                        intentPath = intentPath + photoData[j];
                        if (j == photoData.length - 1) {
                            pathList = pathList + photoData[j];
                        } else {
                            pathList = pathList + photoData[j] + ",";
                        }
                    }
                    // Both page callbacks are called with the same selection, differing only in
                    // the separator, so pages written against either name receive the photos.
                    loadUrl("javascript:backSelectImg('" + pathList + "')");
                    loadUrl("javascript:imageSelectCallBack('" + intentPath + "')");
                    break;
            }
        }
    };

    /**
     * Receives ajaxSubmit completions. msg.obj is the key into ajaxSubmitContext, and the page
     * gets ajaxSubmitCallBack(response, key) so it can match replies to requests.
     */
    Handler ajaxSubmitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If no entry exists for the key, get returns null, which is concatenated as the text
            // "null". The entry is removed afterwards so the static map does not keep delivered
            // responses.
            loadUrl("javascript:ajaxSubmitCallBack('" + ajaxSubmitContext.get(msg.obj.toString()) + "','" + msg.obj.toString() + "')");
            ajaxSubmitContext.remove(msg.obj.toString());
        }
    };

    /**
     * Used as the download listener. Only the URL is used: it is offered to any browsable app
     * through ACTION_VIEW, and the user agent, disposition, MIME type and length are ignored.
     */
    private void openDownloadUrl(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Safe to call from any thread: the script is stored in js and posted to jsHandler, which
     * prefixes "javascript:" and loads it on the view's thread.
     */
    public void loadJs(String js) {
        this.js = js;
        jsHandler.sendMessage(jsHandler.obtainMessage(0, js));
    }

    /**
     * Loads url into the given view with a Basic credential header built by the Apache HTTP
     * BasicScheme. Username and password are encoded as UTF-8, and true requests the proxy form of
     * the header. The header name and value are copied as produced into the extra-headers map.
     */
    public void loadUrl(WebView view, String url, String username, String password) {
        Header header = BasicScheme.authenticate(new UsernamePasswordCredentials(username, password), "UTF-8", true);
        Map<String, String> headers = new HashMap<>();
        headers.put(header.getName(), header.getValue());
        view.loadUrl(url, headers);
    }

    /**
     * Must run before the page does anything: it stores the back callback, activity and listener,
     * applies all settings, exposes the "androidApi" object to page script, and installs the
     * navigation client and download listener.
     */
    @SuppressLint("NewApi")
    public void init(final Context context, WebClient.BackCallback callBack) {
        this.callBack = callBack;
        activity = (Activity) context;
        // The host activity must implement WebViewListener, since this cast happens
        // unconditionally.
        listener = (WebViewListener) activity;

        // Script, wide viewport with overview mode and zoom are enabled so desktop-width pages fit
        // the screen and can be zoomed.
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setHorizontalScrollBarEnabled(true);
        this.getSettings().setSupportZoom(true);
        this.getSettings().setDefaultTextEncodingName("UTF-8");
        this.getSettings().setBuiltInZoomControls(true);
        this.setHorizontalScrollbarOverlay(true);

        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setAllowFileAccessFromFileURLs(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // dir is the app-private "database" folder and is later used as the geolocation database
        // path.
        String dir = context.getDir("database", Context.MODE_PRIVATE).getPath();
        String saveSdcardDir = AppEnvHelper.getStorageRootPath(context) + "database";
        File file = new File(saveSdcardDir);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the installed app is marked
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // A "database" folder is created under the storage root, while setDatabasePath below
        // points at the app root path instead.
        if (!file.exists()) {
            file.mkdir();
        }
        this.getSettings().setDatabasePath(AppEnvHelper.getAppRootPath(context) + "database");

        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String cacheDirPath = context.getApplicationContext().getDir("cache", 0).getPath();
        this.getSettings().setAppCachePath(cacheDirPath);
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB application cache limit.
        this.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        this.getSettings().setGeolocationEnabled(true);
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setBlockNetworkImage(false);
        this.getSettings().setBlockNetworkLoads(false);
        this.getSettings().setAppCacheEnabled(true);
        this.getSettings().setAllowFileAccess(true);
        this.getSettings().setLoadsImagesAutomatically(true);
        this.getSettings().setBuiltInZoomControls(true);
        this.getSettings().setGeolocationDatabasePath(dir);
        this.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources on Lollipop and
            // later.
            this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.getSettings().setBuiltInZoomControls(true);
        // Every @JavascriptInterface method of this anonymous object can be called from page
        // script as androidApi.name(...). Such calls run on a WebView background thread, not the
        // main thread. Code here that touches the view therefore usually goes through a Handler,
        // runOnUiThread or loadJs.
        this.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getSessionInfo() {
                return listener.getSessionInfo();
            }

            @JavascriptInterface
            public String judgeBind(int index) {
                return listener.judgeBind(index);
            }

            @JavascriptInterface
            public void judgeGPSisOpen() {
                listener.judgeGPSisOpen();
            }

            // Both engineering-management and CRM pickers ask the host for mode 1, while
            // selectImage() uses mode 5.
            @JavascriptInterface
            public void selectEngineeringManagementImage() {
                listener.setIntent(1);
            }

            @JavascriptInterface
            public void selectCrmImage() {
                listener.setIntent(1);
            }

            @JavascriptInterface
            public void selectImage() {
                listener.setIntent(5);
            }

            // 0 is turned into 5, so selectImageNew(0) asks the host for the same mode as
            // selectImage() does, but through setEccIntent.
            @JavascriptInterface
            public void selectImageNew(int index) {
                if (index == 0) {
                    index = 5;
                }
                listener.setEccIntent(index);
            }

            @JavascriptInterface
            public void startRecognition() {
                // The recognition result comes back through recognitionCallback, which hands it to
                // the page as getVoiceData.
                VoiceUtil.INSTANCE.startRecognition((FragmentActivity) activity, this::recognitionCallback);
            }

            @JavascriptInterface
            public void stopRecognition() {
                VoiceUtil.INSTANCE.stopRecognition();
            }

            // Passes the page's mode straight through, unlike selectImage(int), which remaps 0.
            @JavascriptInterface
            public void selectEngineeringManagementImage(int index) {
                listener.setIntent(index);
            }

            // Index 0 becomes 5, so selectImage(0) behaves like selectImage().
            @JavascriptInterface
            public void selectImage(int index) {
                if (index == 0) {
                    index = 5;
                }
                listener.setIntent(index);
            }

            // backAbout and backCalls both just finish the activity passed to init.
            @JavascriptInterface
            public void backAbout() {
                ((Activity) context).finish();
            }

            @JavascriptInterface
            public void backCalls() {
                ((Activity) context).finish();
            }

            // Unlike openScan(String), this path uses the shared scanner and reports through
            // scanCallback as scanCallBack with a properly quoted argument.
            @JavascriptInterface
            public void openScan() {
                ScanUtil.INSTANCE.scan((FragmentActivity) activity, this::scanCallback);
            }

            // The type argument goes to WmsBridge, which handles the scan and its reporting
            // itself.
            @JavascriptInterface
            public void openScan(String type) {
                WmsBridge.getInstance().openScan(activity, type);
            }

            // The type parameter is not passed on; the result goes through scanResult, which
            // formats it the same way as scanCallback.
            @JavascriptInterface
            public void newOpenScan(String type) {
                ScanUtil.INSTANCE.scan((FragmentActivity) activity, this::scanResult);
            }

            // Always reports true, so pages treat scanning as available on every device.
            @JavascriptInterface
            public boolean isSupportScan(){
                return true;
            }

            // openVoiceModule and openVoice start the same voice input and differ only in the
            // callback method, both of which call getVoiceData.
            @JavascriptInterface
            public void openVoiceModule() {
                VoiceUtil.INSTANCE.startVoiceInput((FragmentActivity) activity, this::voiceModuleCallback);
            }

            @JavascriptInterface
            public void openVoice() {
                VoiceUtil.INSTANCE.startVoiceInput((FragmentActivity) activity, this::voiceDataCallback);
            }

            @JavascriptInterface
            public void playVoice(String param) {
                listener.playVoice(param);
            }

            @JavascriptInterface
            public void voicePlay(String pltfVocNo) {
            }

            // Puts the given text on the system clipboard as a plain-text clip with no label.
            @JavascriptInterface
            public void clipboardText(@NonNull String clipboardText) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, clipboardText);
                cm.setPrimaryClip(data);
            }

            @JavascriptInterface
            public void webFinish() {
                activity.finish();
            }

            @JavascriptInterface
            public void finishWebView() {
                listener.finishWebView();
            }

            // The target activity is chosen by name. Module "FOOD" resolves to
            // "com.brilarix.app.addressbook.activity.FOODActivity", and any lookup failure falls
            // back to TemplateActivity. An empty url opens nothing.
            @JavascriptInterface
            public void newWeb(String moduleName, String url, boolean isUnviewHeader) {
                if (!TextUtils.isEmpty(url)) {
                    Class frontType;

                    try {
                        String pathType = "com.brilarix.app.addressbook.activity." + moduleName + "Activity";
                        frontType = Class.forName(pathType);
                    } catch (Exception e) {
                        frontType = TemplateActivity.class;
                    }

                    Intent intent = new Intent(context, frontType);
                    intent.putExtra("path", url);
                    // The flag is stored under "outLink"; the receiving activity decides what it
                    // means.
                    intent.putExtra("outLink", isUnviewHeader);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @JavascriptInterface
            public void tellcallback(String phoneNum) {
                // ACTION_CALL dials at once without a confirmation screen, and it needs the call
                // permission at run time.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                context.startActivity(intent);
            }

            // Opens another instance of the current activity class with the new path; the share
            // flag is stored under "outLink" just as in the three-argument newWeb.
            @JavascriptInterface
            public void newWeb(String url, boolean isShare) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, activity.getClass());
                    intent.putExtra("path", url);
                    intent.putExtra("outLink", isShare);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

            @JavascriptInterface
            public void closeURL() {
                activity.finish();
            }

            // Bridge calls arrive off the main thread, so the load is posted with runOnUiThread;
            // an empty url does nothing.
            @JavascriptInterface
            public void openOriginUrl(String url) {
                if (!TextUtils.isEmpty(url)) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(url);
                        }
                    });
                }
            }

            @JavascriptInterface
            public void redirectUrl(String url) {
                if (!TextUtils.isEmpty(url)) {
                    String redUrl = "file://" + AppEnvHelper.getAppRootPath(context) + url;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebViewClient.this.copyBackForwardList();
                            loadUrl(redUrl);
                        }
                    });
                }
            }

            @JavascriptInterface
            public void share(String text) {
                WebShare.INSTANCE.share(text);
            }

            // Both overloads open the same video activity with seven string extras. This one takes
            // mark and nowPage as strings, and the next takes them as ints and converts them, so
            // the activity always receives strings.
            @JavascriptInterface
            public void androidEnterHIKRealPaly(final String empCode, final String searchInfo, final String deptseq, final String psnlevel, final String mark, final String nowPage, final String token) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent(activity, IsdmVideoActivity.class);
                        it.putExtra("empCode", empCode);
                        it.putExtra("searchInfo", searchInfo);
                        it.putExtra("deptseq", deptseq);
                        it.putExtra("psnlevel", psnlevel);
                        it.putExtra("mark", mark);
                        it.putExtra("nowPage", nowPage);
                        it.putExtra("token", token);
                        activity.startActivity(it);
                        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);
                    }
                });
            }

            @JavascriptInterface
            public void androidEnterHIKRealPaly(final String empCode, final String searchInfo, final String deptseq, final String psnlevel, final int mark, final int nowPage, final String token) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent(activity, IsdmVideoActivity.class);
                        it.putExtra("empCode", empCode);
                        it.putExtra("searchInfo", searchInfo);
                        it.putExtra("deptseq", deptseq);
                        it.putExtra("psnlevel", psnlevel);
                        it.putExtra("mark", String.valueOf(mark));
                        it.putExtra("nowPage", String.valueOf(nowPage));
                        it.putExtra("token", token);
                        activity.startActivity(it);
                        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);
                    }
                });
            }

            // An empty file string shows a toast and returns without any page callback. Otherwise
            // type, file and fileName are posted as JSON, and the page always gets
            // androidAiPictureCheckCallBack: '' on failure, the raw response body on success.
            @JavascriptInterface
            public void androidAiPictureCheck(@NonNull String file, String fileName, int type) {
                JsonObject jsonObject = new JsonObject();
                if (TextUtils.isEmpty(file)){
                    ToastUtil.showToast("无法识别的图片");
                    return;
                }
                jsonObject.addProperty("type",type);
                jsonObject.addProperty("file",file);
                jsonObject.addProperty("fileName",fileName);
                OkHttpUtils.postJsonBody(NetConstants.AI_PICTURE_CHECK_URL, jsonObject.toString())
                        .enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(okhttp3.Call call, IOException e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadUrl("javascript:androidAiPictureCheckCallBack('')");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                                // The body is read here on the OkHttp callback thread, and only
                                // the finished string is posted to handler for the loadUrl.
                                String body = response.body().string();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadUrl("javascript:androidAiPictureCheckCallBack('" + body + "')");
                                    }
                                });

                            }
                        });
            }

            // Generic dispatch: the function, channel and action names are passed with this view
            // to JSHandlerUtils, which decides what to do.
            @JavascriptInterface
            public void handle(String communicationFunction, String channel, String action) {
                JSHandlerUtils.handle(WebViewClient.this, communicationFunction, channel, action);
            }

            // Despite the parameter name, the value is treated as any URI and offered to a
            // browsable app; an empty value does nothing.
            @JavascriptInterface
            public void openBrowser(String phoneNum) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(phoneNum));
                    activity.startActivity(intent);
                }
            }

            // Opens the given address inside the app's own WebActivity rather than an external
            // browser.
            @JavascriptInterface
            public void androidOpenURI(String phoneNum) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("path", phoneNum);
                    context.startActivity(intent);
                }
            }

            @JavascriptInterface
            public void androidOfficeBrowser(String phoneNum) {
                Intent intent = new Intent(context, OfficeWebActivity.class);
                intent.putExtra("path", phoneNum);
                context.startActivity(intent);
            }

            @JavascriptInterface
            public void androidLandscapeShow(String phoneNum) {
                Intent intent = new Intent(activity, WebHorzontalActivity.class);
                intent.putExtra("path", phoneNum);
                activity.startActivity(intent);
            }

            // Request codes 36 and 37 identify the employee and VP searches when the host activity
            // receives onActivityResult.
            @JavascriptInterface
            public void androidSearchEmp() {
                activity.startActivityForResult(new Intent(activity, ThirdJsSearchEmpActivity.class), 36);
            }

            @JavascriptInterface
            public void androidSearchVp() {
                activity.startActivityForResult(new Intent(activity, ThirdJsVpsearchActivity.class), 37);
            }

            // Left means portrait and right means landscape; the orientation is requested on the
            // activity.
            @JavascriptInterface
            public void rotateScreenToLeft() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @JavascriptInterface
            public void rotateScreenToRight() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Waits one second on a new thread and then sends input1CallBack('12345') through
            // loadJs, which moves the load back onto the view's thread.
            @JavascriptInterface
            public void input1() {
                Thread readThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            loadJs("input1CallBack('12345');");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                readThread.start();
            }

            // Only posts message 7; handler reloads the workflow page if a webViewClient reference
            // has been set.
            @JavascriptInterface
            public void input() {
                handler.sendEmptyMessage(7);
            }

            // Asks the HTTPDNS endpoint to resolve the given host. Every outcome reaches the page
            // through httpDnsCallBack: '' on network failure, non-success status, an empty or
            // missing ips list or any parse error, and the ips list as a JSON array otherwise.
            @JavascriptInterface
            public void androidHttpDns(String urlStr) {
                String requestUrl = new StringBuffer()
                        .append("http://203.107.1.1/YOUR_ACCOUNT_ID/d?host=").append(urlStr).toString();
                AliyunHttpDNSNetWorkHelper.getClient().newCall(new Request.Builder().url(requestUrl).build()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, IOException e) {
                        LogUtil.log(AliyunHttpDNSNetWorkHelper.class.getSimpleName(), e.getMessage());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl("javascript:httpDnsCallBack('')");
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull final Response response) throws IOException {
                        try {
                            if (response.code() == AliyunHttpDNSNetWorkHelper.SUCCESS_CODE) {
                                String responseBody = response.body().string();
                                AliyunHttpDNSJavaBean aliyunHttpDNSJavaBean = new Gson().fromJson(responseBody, AliyunHttpDNSJavaBean.class);
                                if (aliyunHttpDNSJavaBean.ips == null || aliyunHttpDNSJavaBean.ips.size() == 0) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadUrl("javascript:httpDnsCallBack('')");
                                        }
                                    });
                                } else {
                                    // fastjson serialises the list, for example two addresses
                                    // become a JSON array of two strings, which is then embedded
                                    // between single quotes.
                                    final String finalJson = JSON.toJSONString(aliyunHttpDNSJavaBean.ips);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadUrl("javascript:httpDnsCallBack('" + finalJson + "')");
                                        }
                                    });
                                }
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadUrl("javascript:httpDnsCallBack('')");
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadUrl("javascript:httpDnsCallBack('')");
                                }
                            });
                            // The exception is logged after the empty callback is posted, so the
                            // page is answered even if logging fails.
                            ErrorLogger.logException(ex);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void tongxunluDetail(String empCode) {
                listener.tongxunluDetail(empCode);
            }

            // The cipher text arrives URL-encoded and is decoded first; if decoding throws, the
            // still-encoded text is decrypted. The key comes from the app's key seed. CR LF pairs
            // are removed because a line break would end the single-quoted string inside the
            // document.write script.
            @JavascriptInterface
            public void decipheringHtml(String data) {
                try {
                    data = URLDecoder.decode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TextCipher textCipher = new TextCipher();
                String result = textCipher.createKey(AppEnvHelper.getKeySeed(context));
                String decodeResult = textCipher.decrypt(data, result).replaceAll("\r\n", "");
                loadJs("window.document.write('" + decodeResult + "')");
            }

            // Same decoding and key as decipheringHtml, but the plain text is run directly as
            // script, so no line breaks are removed.
            @JavascriptInterface
            public void decipheringJs(String data) {
                try {
                    data = URLDecoder.decode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                TextCipher textCipher = new TextCipher();
                String result = textCipher.createKey(AppEnvHelper.getKeySeed(context));
                String decodeResult = textCipher.decrypt(data, result);
                loadJs(decodeResult);
            }

            // Returns null as the Kotlin Unit so it can be passed where a Kotlin function is
            // expected. The handler is registered before the client starts, so the first fix (what
            // == 100) is not lost.
            private Unit startLocation() {
                IApplication.instance.setLocationHandler(handler);
                IApplication.instance.locationClient.start();
                return null;
            }

            // Location starts only after the permission request has been granted; the result comes
            // back through handler, not as a return value.
            @JavascriptInterface
            public void getLocationFromBD() {
                ActivityExKt.requestPermissionMust((FragmentActivity) activity,
                        PermissionConfig.INSTANCE.getLocationPermissions().toArray(new String[0]),
                        () -> startLocation());
            }

            // This variant reports through locationCallback directly, without the clock-in check
            // or monitoring post of the handler path.
            @JavascriptInterface
            public void getLocationAMap() {
                LocationUtil.INSTANCE.requestLocation(activity, this::locationCallback);
            }

            @JavascriptInterface
            public void hideScreenshot() {
                listener.hideScreenshot();
            }

            @JavascriptInterface
            public String getBasicPersionData() {
                return listener.getBasicPersionData();
            }

            @JavascriptInterface
            public void getBasicToolsMethod(String str) {
                listener.getBasicToolsMethod(str);
            }

            @JavascriptInterface
            public void getEccVideoPlay(String JobId, String fileStr, String bdXh, String bmXh, String Mark, String TabCont, String nowPageCount, String str_HWND) {
                listener.getEccVideo(JobId, fileStr, bdXh, bmXh, Mark, TabCont, nowPageCount, str_HWND);
            }

            @JavascriptInterface
            public void getEccVideoPlay(String JobId, String fileStr, String bdXh, String bmXh, String Mark, String TabCont, String nowPageCount, String str_HWND, String token) {
                listener.getEccVideo(JobId, fileStr, bdXh, bmXh, Mark, TabCont, nowPageCount, str_HWND, token);
            }

            @JavascriptInterface
            public void getDppmFilesDownLoad(String fileName, String id) {
                listener.getDppmFiles(fileName, id);
            }

            @JavascriptInterface
            public void getKnowledgeBaseVideoPlay(String JobId, String fileStr, String bdXh, String bmXh, String Mark, String TabCont, String nowPageCount, String saveFileUrl) {
                listener.getKnowledgeBaseVideo(JobId, fileStr, bdXh, bmXh, Mark, TabCont, nowPageCount, saveFileUrl);
            }

            @JavascriptInterface
            public void getMqmsFiles(String id, String fileName) {
                listener.getMqmsFilesDownLoad(id, fileName);
            }

            @JavascriptInterface
            public void getKnowledgeFilesId(String size, String tabCont, String jobId) {
                listener.getKnowledgeFilesId(size, tabCont, jobId);
            }

            @JavascriptInterface
            public void getRequestedOrientation(String phoneNum) {
                listener.getRequestedOrientation(phoneNum);
            }

            @JavascriptInterface
            public void getInputSoftTypeWriting() {
                listener.getInputSoft();
            }

            // Sets pathAll to "<storage root>app_package/<name>.jpg" before the camera starts.
            // cameraCallBack later reports this path, so a second openCamera before the result
            // arrives replaces it.
            @JavascriptInterface
            public void openCamera(String fileName) {
                pathAll = AppEnvHelper.getStorageRootPath(context)
                        + "app_package/" + fileName + ".jpg";
                WmsBridge.getInstance().openCamera(fileName, activity);
            }

            @JavascriptInterface
            public void getEccPics(int dwLen, String[] fileMark) {
                listener.getEccPicsList(dwLen, fileMark);
            }

            @JavascriptInterface
            public void getAddressBook() {
                listener.getSystemAddressBook();
            }

            // Runs as WebUtil's completion callback; status and message reach the page, and
            // fileUrl is not passed on.
            private void onSavePicFinished(boolean status, String message, String fileUrl) {
                loadUrl("javascript:onSavePicFinished('" + status + "','" + message + "')");
            }

            private void savePicture(String fileName, String fileStr) {
                WebUtil.saveBase64Image(fileName, fileStr, Environment.DIRECTORY_PICTURES, this::onSavePicFinished);
            }

            // The page argument is used as the image data and a timestamped name is generated.
            // Once saving finishes, the saved file URL is shared. All of this runs on a new
            // thread.
            @JavascriptInterface
            public void sharePicture(String fileName) {
                new Thread(() -> WebUtil.saveBase64Image(fileName, "移动办公-" + System.currentTimeMillis(), Environment.DIRECTORY_PICTURES, ((status, message, fileUrl) -> WebUtil.shareImage(fileUrl)))).start();

            }

            // Saving runs on a new thread, and onSavePicFinished reports to the page when it
            // completes.
            @JavascriptInterface
            public void savePictureBase64(String fileName, String fileStr) {
                new Thread(() -> savePicture(fileName, fileStr)).start();
            }

            @JavascriptInterface
            public void openBroswer(String url) {
                listener.openBroswer(url);
            }

            // The PDF viewer's load flag is reset before the host starts the download.
            @JavascriptInterface
            public void downLoadFile(String entityId) {
                WaitHandlePdfViewActivity.setLoadFlag(false);
                listener.downLoad(entityId);
            }

            @JavascriptInterface
            public void getNewPhotoHtml(int dwLen, int dwWidth, boolean cutPicFlag, boolean sizeFlag, boolean qualityFlag) {
                listener.getPhotoNew(dwLen, dwWidth, cutPicFlag, sizeFlag, qualityFlag);
            }

            @JavascriptInterface
            public void getNewPhotoMaterialExc(int dwLen, int dwWidth, boolean cutPicFlag, boolean sizeFlag, boolean qualityFlag) {
                listener.getPhotoMaterialExc(dwLen, dwWidth, cutPicFlag, sizeFlag, qualityFlag);
            }

            // The three voice callbacks are identical: each wraps the text in single quotes for
            // getVoiceData and returns null as Kotlin Unit. Unlike the scan callbacks, the text is
            // not escaped.
            private Unit recognitionCallback(String resultStr) {
                loadUrl("javascript:getVoiceData('" + resultStr + "')");
                return null;
            }

            private Unit voiceModuleCallback(String resultStr) {
                loadUrl("javascript:getVoiceData('" + resultStr + "')");
                return null;
            }

            private Unit voiceDataCallback(String resultStr) {
                loadUrl("javascript:getVoiceData('" + resultStr + "')");
                return null;
            }

            // JSONObject.quote returns a double-quoted, escaped JavaScript string, so for example
            // ab"c becomes "ab\"c" and cannot break the call.
            private Unit scanResult(String result) {
                loadUrl("javascript:scanCallBack(" + JSONObject.quote(result) + ")");
                return null;
            }

            private Unit scanCallback(String result) {
                loadUrl("javascript:scanCallBack(" + JSONObject.quote(result) + ")");
                return null;
            }

            private Unit locationCallback(String currentPlace) {
                loadUrl("javascript:locationCallBack('" + currentPlace + "')");
                return null;
            }

            // An empty selection does nothing. Otherwise the paths go to the outer init(Context,
            // String[]), which posts message 1 so backSelectImg and imageSelectCallBack run on the
            // view's thread.
            private Unit handleSelectedPhotos(List photoList) {
                if (photoList.size() > 0) {
                    init(activity, (String[]) photoList.toArray(new String[0]));
                }
                return null;
            }

            // The picker's first argument is 2 when more than one photo may be chosen and 1
            // otherwise; dwCount is also the limit.
            @JavascriptInterface
            public void selectPhoto(int dwCount) {
                PhotoPicker.Companion
                        .pick(dwCount > 1 ? 2 : 1, dwCount, this::handleSelectedPhotos);
            }

            @JavascriptInterface
            public void downLoadForContract(String entityId, String contractNo) {
                listener.downLoadForContract(entityId, contractNo);
            }

            @JavascriptInterface
            public void smsToBirthday(String phone, String content) {
                listener.smsToBirthday(phone, content);
            }

            @JavascriptInterface
            public void weixinToBirthday(String content) {
                listener.weixinToBirthday(content);
            }

            @JavascriptInterface
            public void shareUm(final String info) {
                listener.shareUm(info);
            }

            // The shared link gets the user appended as a query plus a fixed fragment: "base"
            // becomes "base?userId=<user>#/main". Image code "3" is fixed, and any exception is
            // printed rather than reported.
            @JavascriptInterface
            public void shareUm(String title, String introduce, String fullUrl) {
                try {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(title);
                    shareBean.setIntroduce(introduce);
                    shareBean.setImzgeCode("3");
                    shareBean.setUrl(fullUrl + "?userId=" + IApplication.userName + "#/main");
                    Utils.share(activity, shareBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Starts location and returns the helper's current JSON in the same call, so the
            // answer reflects whatever data it has at that moment.
            @JavascriptInterface
            public String getLocation() {
                LocationUntil locationUntil = new LocationUntil(context);
                locationUntil.startLocation();
                return locationUntil.getLocationJson().toString();
            }

            @JavascriptInterface
            public String getPassword() {
                return listener.getPassword();
            }

            @JavascriptInterface
            public String openGetGps() {
                return WmsBridge.getInstance().getGps(context);
            }

            @JavascriptInterface
            public String getDisplayCutout() {
                return DisplayCutoutHelper.INSTANCE.getDisplayCutout();
            }

            @JavascriptInterface
            public String getVirtualLocationApps() {
                return JSON.toJSONString(VirtualLocationUtil.INSTANCE.getVirtualLocationApps());
            }

            // False when there is no active network at all, otherwise the connected state of the
            // active one.
            @JavascriptInterface
            public boolean networkIsConnected() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();

                return (info != null && info.isConnected());
            }

            @JavascriptInterface
            public String encrptyData(String param) {
                return WmsBridge.getInstance().encryptData(param, context);
            }

            @JavascriptInterface
            public String decrptyData(String param) {
                return WmsBridge.getInstance().decryptData(param, context);
            }

            // Reads any file path given by the page whole into memory and returns it
            // Base64-encoded. A missing file or any exception gives "".
            @JavascriptInterface
            public String encodeBase64(String paramString) {
                try {
                    File file = new File(paramString);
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

            // The path is relative to app_package. isInsideDir rejects names that resolve outside
            // it, such as "../x", and those, missing files and errors all give "" with a failure
            // log line.
            @JavascriptInterface
            public String encodeBase64File(String paramString) {
                try {
                    File file = new File(AppEnvHelper.getAppRootPath(context)
                            + "app_package/" + paramString);
                    File baseDir = new File(AppEnvHelper.getAppRootPath(context) + "app_package/");
                    if (isInsideDir(baseDir, file) && file.exists()) {
                        FileInputStream inputFile = new FileInputStream(file);
                        byte[] buffer = new byte[(int) file.length()];
                        inputFile.read(buffer);
                        inputFile.close();
                        WmsServerClient.appendLog(context, "写入文件成功准备文件转base64返回");

                        return new Base64Encoder().encode(buffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WmsServerClient.appendLog(context, "文件转base64失败");
                return "";
            }

            // The compressed copy is named after the last path segment and written to
            // imageCompress under the external cache when storage is mounted, or the internal
            // cache otherwise. "" is returned on any exception.
            @JavascriptInterface
            public String encodeBase64Photo(String paramString) {
                String filename = paramString.substring(paramString.lastIndexOf("/") + 1);
                String imageCompressDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? context.getExternalCacheDir().getAbsolutePath() : context.getCacheDir().getAbsolutePath();
                imageCompressDir = imageCompressDir + File.separator + "imageCompress" + File.separator;
                File difCompressDir = new File(imageCompressDir);
                if (!difCompressDir.exists()) {
                    difCompressDir.mkdirs();
                }

                try {
                    return ImageCompressor.compressToBase64(paramString, imageCompressDir + filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @JavascriptInterface
            public String pushRegister(String alias) {
                return WmsBridge.getInstance().pushRegister(alias, context);
            }

            @JavascriptInterface
            public JSONObject readContactList() {
                return WmsBridge.getInstance().readContactList(context);
            }

            // The three H5 value methods keep page key/value pairs in the "table_h5" table of the
            // application's cacheHolder, so values outlive a single page.
            @JavascriptInterface
            public void setH5Value(String key, String strValue) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("keystr", key);
                contentValues.put("valuestr", strValue);
                IApplication.cacheHolder.insert("table_h5", contentValues);
            }

            @JavascriptInterface
            public String getH5Value(String key) {
                return IApplication.cacheHolder.get(key);
            }

            @JavascriptInterface
            public void delH5Value(String key) {
                IApplication.cacheHolder.delete(key);
            }

            @JavascriptInterface
            public void setLandscape() {
                listener.setIntent();
            }

            @JavascriptInterface
            public void setLandscapeFinish() {
                activity.finish();
            }

            // If any activity can view the URL it is handed over. Otherwise a toast is shown and
            // UpdateService is built with customFileName, since the builder here does not receive
            // apkUrl.
            @JavascriptInterface
            public void downLoadApk(String apkUrl, String customFileName) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "邦帮帮正在下载..", Toast.LENGTH_LONG).show();
                    UpdateService.Builder.create(customFileName).setIcoResId(R.mipmap.icon_bwx).setContentTitle("邦帮帮").setIcoSmallResId(R.mipmap.icon_logo).build(context);
                }
            }

            @JavascriptInterface
            public String writeContact(String json) {
                return WmsBridge.getInstance().writeContact(context, json);
            }

            @JavascriptInterface
            public String deleteContact(String json) {
                return WmsBridge.getInstance().deleteContact(context, json);
            }

            @JavascriptInterface
            public String modifyContact(String json) {
                return WmsBridge.getInstance().modifyContact(context, json);
            }

            @JavascriptInterface
            public String queryAvatar() {
                return IApplication.employee.getHeadPhoto();
            }

            // Returns the full written path, or "" when the name resolves outside app_package or
            // decoding or writing fails. The data is standard Base64 without line wrapping, and an
            // existing file is overwritten.
            @JavascriptInterface
            public String decodeBase64ToFile(String str, String paramString) {
                String path = "";
                File file = new File(AppEnvHelper.getAppRootPath(context) + "app_package/" + paramString);
                File baseDir = new File(AppEnvHelper.getAppRootPath(context) + "app_package/");
                if (!isInsideDir(baseDir, file)) {
                    return path;
                }

                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    file.createNewFile();  //创建文件
                    byte[] data = android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(data);//写入数据
                    fileOutputStream.close();
                    return path = AppEnvHelper.getAppRootPath(context) + "app_package/" + paramString;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return path;
            }

            // fileName is the source image path and iamgName the output name inside app_package.
            // The image is reduced to fit 640x960, rotated by its EXIF tag, saved as JPEG at
            // quality 30, and the output path is returned, or "" on rejection or error.
            @JavascriptInterface
            public String switchImg(String fileName, String iamgName) {
                try {
                    String path = AppEnvHelper.getAppRootPath(context)
                            + "app_package/" + iamgName;
                    File baseDir = new File(AppEnvHelper.getAppRootPath(context) + "app_package/");
                    if (!isInsideDir(baseDir, new File(path))) {
                        return "";
                    }
                    Bitmap bm = getSmallPictureFromFile(fileName, 640, 960);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    File file = new File(path);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] data = baos.toByteArray();
                    System.out.println(data.length);
                    fileOutputStream.write(data);//写入数据
                    fileOutputStream.close();
                    return path;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }

            // Reports only the GPS provider; network-based location being enabled does not count.
            @JavascriptInterface
            public boolean androidCheckGps() {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return true;
                } else {
                    return false;
                }
            }

            // Writes the Base64 data as "<current millis>.png" in saveImageToLocal under external
            // storage, or the cache dir if it is not mounted. The file is then added to the media
            // store and a media scan is broadcast. It returns true only if every step succeeds.
            @JavascriptInterface
            public boolean saveImageToLocal(String fileStr) {
                String saveFileDir;
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    saveFileDir = Environment.getExternalStorageDirectory().getPath();
                } else {
                    saveFileDir = context.getCacheDir().getPath();
                }
                saveFileDir += "/saveImageToLocal";
                final String saveFileUrl = saveFileDir;
                final File saveFile = new File(saveFileUrl);
                if (!saveFile.exists()) {
                    saveFile.mkdirs();
                }

                // 解码，然后将字节转换为文件
                String filename = System.currentTimeMillis() + ".png";// 设置保存的文件名
                File file = new File(saveFile, filename);
                FileOutputStream fos;
                try {
                    byte[] bytes = Base64.decode(fileStr, android.util.Base64.NO_WRAP);  // 将字符转换为二进制
                    fos = new FileOutputStream(file);
                    fos.write(bytes);  // 将二进制写入到输出流中
                    fos.flush();
                    fos.close();

                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filename, null);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((file.getPath())))));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @JavascriptInterface
            public void backToLogin() {
                activity.finish();
            }

            @JavascriptInterface
            public void registeScreenManager() {
                listener.registerScreenManager();
            }

            // openType must be stored before WmsBridge starts, because openUrlResourceHandler
            // reads this field when it builds the file path.
            @JavascriptInterface
            public void openUrlResource(String downloadUrl, final String openType) {
                WebViewClient.this.openType = openType;
                WmsBridge.getInstance().openUrlResource(context, downloadUrl, openType, openUrlResourceHandler);
            }

            // For h5Name "crm" the page is "app_package/crm/index.html?userId=..." with session
            // fields appended. Only the employee and organisation names are URI-encoded, and the
            // result opens in TemplateActivity with monitor type "78".
            @JavascriptInterface
            public void toOtherH5App(String h5Name) {
                String url = "app_package/" + h5Name + "/index.html?userId=" + IApplication.userName
                        + "&empName=" + Uri.encode(IApplication.employee.getEmpName())
                        + "&jobName=" + Uri.encode(IApplication.organization.getOrgName())
                        + "&casCookie=" + IApplication.casCookie
                        + "&sessionId=" + IApplication.sessionId
                        + "&deviceToken=" + IApplication.pushDeviceToken;
                Intent intent = new Intent(context, TemplateActivity.class);
                intent.putExtra("motitorType", "78");
                intent.putExtra("path", url);
                context.startActivity(intent);
            }

            // Saves into ACME_ISDMFILE under external storage, or the cache dir if it is not
            // mounted. Download callbacks are posted to handler so toasts show on the view's
            // thread, and progress is ignored.
            @JavascriptInterface
            public void androidFileDownload(String url) {
                String saveFileDir;
                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {
                    saveFileDir = Environment.getExternalStorageDirectory().getPath();
                } else {
                    saveFileDir = context.getCacheDir().getPath();
                }
                saveFileDir += "/ACME_ISDMFILE";
                final File saveFile = new File(saveFileDir);
                if (!saveFile.exists() || !saveFile.isDirectory()) {
                    saveFile.mkdirs();
                }
                FileDownloader.download(url, saveFileDir, new FileDownloader.DownloadListener() {
                    @Override
                    public void onDownloadFailed(final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("文件下载失败:" + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onDownloadSuccess(final String outfilepath) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("文件下载至:" + outfilepath);
                                // file here is the local captured from init, the "database" folder
                                // created there, not the downloaded file path.
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                            }
                        });
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                    }
                });
            }

            @JavascriptInterface
            public int getH5Version() {
                return NewUtil.getH5Version();
            }

            // Packs the request and lets WmsBridge send it. The reply comes back through
            // ajaxSubmitHandler and ajaxSubmitContext as ajaxSubmitCallBack, not as a return
            // value.
            @JavascriptInterface
            public void ajaxSubmit(String url, String data, String contentType, String timeStamp) {
                NazaSubmitData submitData = new NazaSubmitData();
                submitData.url = url;
                submitData.data = data;
                submitData.httpType = contentType;
                submitData.time = timeStamp;
                WmsBridge.getInstance().ajaxSubmit(ajaxSubmitHandler, submitData, activity);
            }

            // Always returns the same fixed message pointing callers to ajaxSubmit; nothing is
            // sent.
            @JavascriptInterface
            public String submit(String url, String data, String contentType) {
                return "此方法不再使用，请使用ajaxSubmit";
            }

            // Returns quietly when the WeChat API cannot be created, and shows a toast when WeChat
            // is not installed; only then does the invoice fetch start.
            @JavascriptInterface
            public void fetchWechatInvoices(String topic) {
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
            public void fetchAlipayInvoices(String topic) {
                InvoiceManager.launchAlipayInvoice(activity);
            }
        }, "androidApi");

        setWebViewClient(new WebViewMonitorWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppPrefs.INSTANCE.onPageLoaded(activity.getClass().getName());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppPrefs.INSTANCE.setPageLoading(true);
            }

            // Checks are taken in order: "tel:" links dial, iframe URLs are left to the WebView
            // (false), shareUM and catchimg are handled natively. Everything else is loaded by
            // this code itself, so the method returns true. The back handler state is cleared
            // first for every non-tel navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("web_url", url);
                if (url.startsWith("tel:")) {
                    CallUtil.call(activity, url);
                    return true;
                }
                isBackFlag = false;
                function_name = "";
                if (url.contains("iframe")) {
                    return false;
                } else {
                    if (url.contains("shareUM")) {
                        // Parameters start after the first '&', and an empty introduce falls back
                        // to the title. Parse errors are logged and the navigation is still
                        // consumed.
                        String pageUrl = url.substring(url.indexOf("&") + 1);
                        try {
                            com.alibaba.fastjson.JSONObject json = Utils.parseParams(pageUrl);
                            ShareBean shareBean = new ShareBean();
                            shareBean.setTitle(json.getString("title"));
                            if (TextUtils.isEmpty(json.getString("introduce"))) {
                                shareBean.setIntroduce(json.getString("title"));
                            } else {
                                shareBean.setIntroduce(json.getString("introduce"));
                            }
                            shareBean.setUrl(json.getString("url"));
                            shareBean.setImzgeCode(json.getString("imzgeCode"));
                            Utils.reportAction("42");
                            ShareUtil.showShareDialog(shareBean, activity);

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("weixinError", e.getMessage());
                        }
                        return true;
                    } else if (url.contains("catchimg")) {
                        // Takes everything from nine characters after the first '&', so for
                        // "...&123456789IMG" imgUrl is "IMG".
                        String imgUrl = url.substring(url.indexOf("&") + 10);
                        LogUtil.e("catchimg", imgUrl);
                        SaveImageUtil.saveImage(activity, imgUrl);
                        return true;
                    } else {
                        // about:blank (with or without ';') is not loaded but still reaches the
                        // scheme check below.
                        if (!url.equals("about:blank") && !url.equals("about:blank;")) {
                            if (url.contains("downloadFiles")) {
                                // Download links go to the host only when AppConfig grants
                                // download permission; otherwise a toast refuses.
                                if (AppConfig.hasDownloadPermission) {
                                    listener.downLoad(url);
                                } else {
                                    Toast.makeText(activity, "对不起,您暂无下载权限!", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } else if (url.contains("opentype=browser")) {
                                view.loadUrl(url);
                            } else if (url.contains("MorningExpress/index.html?back=1")
                                    || url.contains("tempurl=close")) {
                                // Either marker closes the whole screen instead of loading the
                                // URL.
                                activity.finish();
                            } else if (url.contains("MorningExpress/index.html?issuedId=")) {
                                // Finishes this screen and loads the issue into the morning
                                // fragment, but only when the application holds that fragment;
                                // otherwise the URL is not loaded.
                                MorningBrilarixFragment morningBrilarixFragment = IApplication.instance.getMorningBrilarixFragment();
                                if (morningBrilarixFragment != null) {
                                    activity.finish();
                                    morningBrilarixFragment.loadPage(url);
                                }
                            } else {
                                if (url.contains("&xdp=")) {
                                    // For "...&xdp=closeForm#sec" the name becomes "closeForm";
                                    // without '#' the rest of the URL is used. onKeyDown later
                                    // calls it on back.
                                    String function_name_temp = url.substring(url.lastIndexOf("&xdp=") + 5);
                                    int pos = function_name_temp.indexOf("#");
                                    if (pos != -1) {
                                        function_name = function_name_temp.substring(0, pos);
                                        isBackFlag = true;
                                    } else {
                                        function_name = function_name_temp;
                                        isBackFlag = true;
                                    }

                                    view.loadUrl(url);
                                } else {
                                    view.loadUrl(url);
                                }
                            }
                        }

                        Uri uri = Uri.parse(url);
                        if (uri.getScheme().equals("m")
                                && uri.getHost().equals("my.com")) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                }
            }
        });
        // Downloads started by the page are sent to an external browsable app through
        // openDownloadUrl.
        this.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        super.loadUrl(url, map);
    }

    /**
     * Clears the activity's decor view of all children; it does not finish the activity.
     */
    public void finish() {
        ViewGroup group = (ViewGroup) activity.getWindow().getDecorView();
        group.removeAllViews();
    }

    /**
     * Name of the page function onKeyDown calls on back, taken from the last "&xdp=" URL.
     */
    private String function_name;

    /**
     * Only stores the reference that handler case 7 checks; the context argument is not used.
     */
    public void init(Context context, WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The separator appended to the base
     * means "/r/app_package2/x" is not taken as inside "/r/app_package", and any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodes filePath reduced toward desiredWidth x desiredHeight and upright per its EXIF
     * orientation. A failure in the rotation step falls back to the plain sampled decode.
     */
    private Bitmap getSmallPictureFromFile(String filePath, int desiredWidth,
                                           int desiredHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        BitmapFactory.decodeFile(filePath, options);

        // Both ratios round up. A 1280x1920 image against 640x960 gives (1920+959)/960 = 2 and
        // (1280+639)/640 = 2, and the larger ratio becomes inSampleSize.
        int heightRatio = (options.outHeight + desiredHeight - 1)
                / desiredHeight;
        int widthRatio = (options.outWidth + desiredWidth - 1) / desiredWidth;
        if (heightRatio > widthRatio) {
            options.inSampleSize = (options.outHeight + desiredHeight - 1)
                    / desiredHeight;
        } else {
            options.inSampleSize = (options.outWidth + desiredWidth - 1)
                    / desiredWidth;
        }

        // A failed bounds decode reports -1 sizes, which yields 0 here, and 0 is replaced by 1 (no
        // sampling).
        if (options.inSampleSize == 0) {
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(filePath, options);
        Bitmap receiePicture = null;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientationAngle = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1);
            int angle = 0;
            if (orientationAngle == ExifInterface.ORIENTATION_ROTATE_90) { // 竖向拍摄
                angle = 90;
            } else if (orientationAngle == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientationAngle == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            Matrix mat = new Matrix();
            mat.setRotate(angle);

            // For 90 and 270 degrees the width and height swap, so the bitmap's height is fitted
            // to desiredWidth. Extra scaling is applied only when sampling was used, so small
            // images are never enlarged.
            if (angle == 0 || angle == 180) {
                float scale = Math.min((float) desiredWidth
                        / decodeFile.getWidth(), (float) desiredHeight
                        / decodeFile.getHeight());
                if (options.inSampleSize > 1) {
                    mat.postScale(scale, scale);
                }
            } else {
                float scale = Math.min((float) desiredWidth
                        / decodeFile.getHeight(), (float) desiredHeight
                        / decodeFile.getWidth());
                if (options.inSampleSize > 1) {
                    mat.postScale(scale, scale);
                }
            }

            receiePicture = Bitmap.createBitmap(decodeFile, 0, 0,
                    decodeFile.getWidth(), decodeFile.getHeight(), mat, true);

            // createBitmap may return the source itself when nothing changes, so the source is
            // recycled only when a new bitmap was made.
            if (receiePicture != decodeFile) {
                decodeFile.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            receiePicture = BitmapFactory.decodeFile(filePath, options);
        }

        return receiePicture;
    }

    private String pathAll;
    String openType;
    ValueCallback<Uri> mUploadMessage;

    /**
     * The host activity forwards results here. A successful camera result posts message 2, which
     * reports pathAll. Request 21 answers the pending file chooser callback with the picked URI,
     * or null on cancel or missing data, and then clears it so it is answered once.
     */
    public void cameraCallBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case WmsBridge.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    WmsServerClient.appendLog(activity, "拍照成功");

                    cameraCallHandler.sendEmptyMessage(2);
                }
                break;
            case 21:
                if (mUploadMessage == null) {
                    return;
                }
                WmsServerClient.appendLog(activity, "UploadMessage成功");

                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
        }

    }

    /**
     * Posts the picked paths as message 1 so cameraCallHandler builds both joined forms on the
     * view's thread; handleSelectedPhotos calls it from the bridge.
     */
    public void init(Context context, String[] picPaths) {
        Message message = new Message();
        message.what = 1;
        message.obj = picPaths;
        cameraCallHandler.sendMessage(message);
    }

    /**
     * Implemented by the host activity; init casts the activity to it. Bridge methods forward to
     * it, and the String-returning members answer page script synchronously.
     */
    public interface WebViewListener {
        void tongxunluDetail(String empCode);

        void getRequestedOrientation(String flag);

        void smsToBirthday(String phone, String content);

        void weixinToBirthday(String content);

        /**
         * Called with the page's picker mode, for example 1 for engineering and CRM pickers and 5
         * for selectImage; setIntent() without a mode is used by setLandscape.
         */
        void setIntent(int mode);

        void setEccIntent(int mode);

        void shareUm(String info);

        void setIntent();

        void openBroswer(String url);

        void playVoice(String base64Str);

        void downLoad(String entityId);

        void finishWebView();

        void downLoadForContract(String entityId, String contractNo);

        void getKnowledgeFilesId(String size, String tabCont, String jobId);

        void registerScreenManager();

        String getPassword();

        String getSessionInfo();

        void judgeGPSisOpen();

        /**
         * Called with the index the page passes to judgeBind; the returned string goes straight
         * back to the page.
         */
        String judgeBind(int userType);

        void getKnowledgeBaseVideo(String JobId, String fileStr, String bdXh,
                                   String bmXh, String Mark, String TabCont, String nowPageCount, String saveFileUrl);

        void getEccVideo(String JobId, String fileStr, String bdXh,
                         String bmXh, String Mark, String TabCont, String nowPageCount, String saveFileUrl, String properties);

        void getEccVideo(String JobId, String fileStr, String bdXh,
                         String bmXh, String Mark, String TabCont, String nowPageCount, String saveFileUrl);

        void getPhotoNew(int dwLen, int dwWidth, boolean cutPicFlag,
                         boolean sizeFlag, boolean qualityFlag);

        void getEccPicsList(int dwLen, String[] fileMark);

        void getPhotoMaterialExc(int dwLen, int dwWidth, boolean cutPicFlag, boolean sizeFlag, boolean qualityFlag);

        void hideScreenshot();

        void getSystemAddressBook();

        void getMqmsFilesDownLoad(String parent, String name);

        void getDppmFiles(String parent, String name);

        void getInputSoft();

        void getBasicToolsMethod(String functionName);

        String getBasicPersionData();
    }

}
