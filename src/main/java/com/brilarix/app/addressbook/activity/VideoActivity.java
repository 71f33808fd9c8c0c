/*
 * Plays a video or audio stream in a player at the top of the screen, while a bundled local HTML
 * page in a WebView below shows details for the same item. onCreate reads the media URLs, names
 * and user fields from the intent extras and picks the page path from the "mark" extra. It then
 * configures the WebView, adds a JavaScript bridge and a URL-routing client, starts the player and
 * loads the page. EventBus delivers player events on the main thread, and some of them switch
 * between portrait with the WebView shown and landscape with it hidden. onDestroy measures the
 * time since onCreate and, for KNOWLEDGE items, reports it to the server.
 */
package com.brilarix.app.addressbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.ShareBean;
import com.brilarix.app.addressbook.http.NetConnect;
import com.brilarix.app.addressbook.http.NetRequest;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.SaveImageUtil;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.ActivityUtil;
import com.brilarix.app.addressbook.view.share.ShareUtil;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.jalnotix.base.global.GlobalKt;
import com.quamevo.wms.ui.util.AppEnvHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.f_2;

import java.io.File;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放页面
 */
public class VideoActivity extends BasicActivity {
    //视频播放器
    private JCVideoPlayer videoPlayer;
    /**
     * Set from the extras in onCreate. Being static, these are shared by every instance and keep
     * the last opened item's URLs after the page closes; the "reload" event reads highVideoUrl
     * again.
     */
    public static String standardVideoUrl;
    public static String highVideoUrl;
    private String videoName = "";
    PowerManager.WakeLock wakeLock;
    /**
     * 视频资源ID
     */
    private String videoId;
    /**
     * 标志位
     */
    private String mark = "";
    /**
     * Wall-clock milliseconds taken in onCreate; onDestroy subtracts it to get the whole seconds
     * spent on the page, paused time included.
     */
    private long startTime;
    private String logUserId;
    private String headImg;
    private String nickName;
    private String userName;
    /**
     * The same object as context, cast once so that APIs needing an Activity (share dialog, image
     * saving, toasts) can take it.
     */
    private Activity activity;
    /**
     * 用来判断是否xdp
     */
    private boolean xdpFlag = false;
    /**
     * Filled by shouldOverrideUrlLoading with the text after "&xdp=", cut at any "#"; it is reset
     * to empty on every intercepted navigation.
     */
    private String xdpPath;
    /**
     * 页面路径
     */
    private String pagePath = "";
    /**
     * 音频图片URL
     */
    private String audioImgUrl;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. It receives the result of the watch-time request sent in
     * reportWatchTime and only logs the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            LogUtil.d("d");
            LogUtil.e("zhishiku", msg.toString());
            LogUtil.e("zhishiku", msg.toString());
        }
    };
    /**
     * Assigned this activity in onCreate and null before then, so initWebSettings and
     * reportWatchTime must run after that assignment.
     */
    private Context context;
    /**
     * 页面地址
     */
    private String pageUrl;
    WebView webView;
    /**
     * Holds the same object that webView.getSettings() returns; onCreate assigns it just before
     * initWebSettings, which would throw on a null field.
     */
    WebSettings webSettings;
    /**
     * 应用信息，用于判断安全参数
     */
    private ItemH5AppResponse.AppInfo appInfo;

    /**
     * 初始化WebSettings
     */
    private void initWebSettings() {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Replaces the whole user agent string, so pages and servers see only this value and not
        // the platform default.
        webSettings.setUserAgentString("nodownload");
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // getDir creates the private "database" directory when it is missing; its path is used
        // further down as the geolocation database path.
        String appCacheDir = context.getDir("database", Context.MODE_PRIVATE)
                .getPath();
        // mkdir below creates only the last directory level, so the storage path from AppEnvHelper
        // must already exist for this to succeed.
        File f2 = new File(AppEnvHelper.getStoragePath(context) + "database");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging follows the debuggable flag of the installed app. The
            // KITKAT check is needed because this static method first appeared in API 19.
            WebView.setWebContentsDebuggingEnabled(
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (!f2.exists()) {
            f2.mkdir();
        }
        webSettings.setDatabasePath(AppEnvHelper.getAppPath(context)
                + "database"); // APP数据库路径
        webSettings.setDomStorageEnabled(true); // 开启DOM
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        String cacheDirPath = context.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB limit for the application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setGeolocationEnabled(true); // 定位
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);// 是否显示缩放按钮，默认false

        webSettings.setGeolocationDatabasePath(appCacheDir);
        webSettings.setLoadsImagesAutomatically(true);
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        //setDefaultZoom方法已弃用
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);// 缩放到最小比例
        // 设置WebView使用何种布局算法：SINGLE_COLUMN采用单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Tells the monitor helper about the URL before loading it, so the load is recorded under that
     * URL. Only the first page load in onCreate goes through here; the bridge and the URL client
     * call loadUrl directly.
     */
    private void loadUrlWithMonitor(WebView webView, String url) {
        // 调用方法通知监控器开始采集URL的相关数据
        WebViewMonitorHelper.getInstance().onLoadUrl(webView, url);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the call passing false at the end of onCreate, so the two bracket the method
        // for the tracing agent; the other lifecycle methods follow the same pattern.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Keeps the screen on for as long as this window is visible, so playback is not
        // interrupted by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Required for both @Subscribe methods to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        ActivityStackManager.getInstance().addActivity(this);
        activity = (Activity) context;
        // Looked up by this activity's class; its security parameter decides below which
        // credentials are placed in the page URL, so it must not be null.
        appInfo = (ItemH5AppResponse.AppInfo) GlobalKt.findAppInfo(getClass());

        startTime = 0L;
        // Taken before any setup, so the reported watch time also covers WebView and player setup.
        startTime = System.currentTimeMillis();
        // The intent must carry extras, or getExtras returns null and these calls throw; a missing
        // key gives null for that field.
        standardVideoUrl = getIntent().getExtras().getString("standardVideoUrl");
        highVideoUrl = getIntent().getExtras().getString("highVideoUrl");
        //视频资源ID
        videoId = getIntent().getExtras().getString("videoId");
        //视频名称
        videoName = getIntent().getExtras().getString("videoName");
        //用户头像
        headImg = getIntent().getExtras().getString("headImg");
        logUserId = getIntent().getExtras().getString("logUserId");
        //昵称
        nickName = getIntent().getExtras().getString("nickName");
        //用户名
        userName = getIntent().getExtras().getString("userName");
        //音频图片URL
        audioImgUrl = getIntent().getExtras().getString("audioImgUrl");
        // mark must be present because equals is called on it. "ECC" and "KNOWLEDGE" each select a
        // page path; any other value leaves pagePath empty, which gives a page file named ".html".
        mark = getIntent().getExtras().getString("mark");
        //页面路径
        if (mark.equals("ECC")) {
            pagePath = "ECC/videoDetail";
        } else if (mark.equals("KNOWLEDGE")) {
            pagePath = "knowledgeBase/index";
        }
        // 初始化videoview
        videoPlayer = findViewById(R.id.videoPlayer);
        //音频播放
        if (!TextUtils.isEmpty(standardVideoUrl)) {
            if (standardVideoUrl.toLowerCase().contains(".mp3")
                    || standardVideoUrl.toLowerCase().contains(".wma")
                    || standardVideoUrl.toLowerCase().contains(".wav")
                    || standardVideoUrl.toLowerCase().contains(".asf")
                    || standardVideoUrl.toLowerCase().contains(".au")
                    || standardVideoUrl.toLowerCase().contains(".snd")
                    || standardVideoUrl.toLowerCase().contains(".raw")
                    || standardVideoUrl.toLowerCase().contains(".afc")
                    || standardVideoUrl.toLowerCase().contains(".acc")) {
                videoPlayer.z(activity, audioImgUrl);
            }
        }
        webView = findViewById(R.id.videoWebview);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webSettings = webView.getSettings();
        // 初始化WebSettings
        initWebSettings();
        // 告诉JS启用支持window.open
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposed to page scripts as window.androidEccApi. Bridge methods are not called on the UI
        // thread, so the player and WebView work is posted with runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getKnowledgeBaseVideoPlay(String videoHighUrl, String videoHDUrl,
                                                  final String videoId, final String videoName, String headImg,
                                                  String nickName, String userName, String logUserId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.F(videoHighUrl, videoHDUrl, "", videoName, true);
                        // Builds the same hash route as the non-ECC branch of onCreate, for the
                        // video id given by the script, always appending casCookie and sessionId,
                        // and loads it without the monitor helper.
                        pageUrl = "file://" + AppEnvHelper.getAppPath(VideoActivity.this) + "app_package/" + pagePath + ".html?userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "#/video/videodisplay/" + videoId;
                        webView.loadUrl(pageUrl);
                    }
                });
            }
        }, "androidEccApi");

        // The alert override defers to the monitoring client's default behaviour.
        webView.setWebChromeClient(new WebViewMonitorWebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Routes every navigation the page starts. Returning true tells the WebView the app has
        // handled the URL, and false lets the WebView load it itself.
        webView.setWebViewClient(new WebViewMonitorWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Cleared on every call so that values from an earlier xdp navigation do not carry
                // over to this one.
                xdpFlag = false; // 是否是xdp文件
                xdpPath = ""; // 跳转的xdp路径和参数

                // Any URL containing "iframe" is handed back to the WebView before all other
                // checks.
                if (url.contains("iframe")) {
                    return false;
                }

                if (url.contains("shareUM")) {// 分享
                    // Everything after the first "&" is parsed as parameters, e.g.
                    // "x?shareUM&title=A&url=B" gives "title=A&url=B". When introduce is empty the
                    // title is used instead.
                    String shareInfo = url.substring(url.indexOf("&") + 1);
                    try {
                        JSONObject shareObj = Utils.parseParams(shareInfo);
                        ShareBean bean = new ShareBean();
                        bean.setTitle(shareObj.getString("title"));
                        if (TextUtils.isEmpty(shareObj.getString("introduce"))) {
                            bean.setIntroduce(shareObj.getString("title"));
                        } else {
                            bean.setIntroduce(shareObj.getString("introduce"));
                        }
                        bean.setUrl(shareObj.getString("url"));
                        bean.setImzgeCode(shareObj.getString("imzgeCode"));
                        Utils.reportAction("42");
                        ShareUtil.showShareDialog(bean, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("weixinError", e.getMessage());
                    }
                    // Returns true even when parsing failed, so a share URL is never loaded as a
                    // page.
                    return true;
                }

                if (url.contains("catchimg")) {// 保存图片
                    String imgUrl = url.substring(url.indexOf("&") + 10);
                    LogUtil.e("catchimg", imgUrl);
                    SaveImageUtil.saveImage(activity, imgUrl);
                    return true;
                }

                // Both blank-page forms skip the branches below but still reach the scheme check.
                // Without download permission a download URL only shows a toast, and the
                // MorningExpress back URL or "tempurl=close" closes the page without loading
                // anything.
                if (!url.equals("about:blank") && !url.equals("about:blank;")) {
                    // 下载文件
                    if (url.contains("downloadFiles")) {
                        if (!AppConfig.hasDownloadPermission) {
                            Toast.makeText(activity, "对不起,您暂无下载权限!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (url.contains("opentype=browser")) {
                        // Loads the URL in this same WebView.
                        view.loadUrl(url);
                    } else if (url.contains("MorningExpress/index.html?back=1")
                            || url.contains("tempurl=close")) {
                        // 关闭页面
                        finish();
                    } else if (url.contains("&xdp=")) { // 处理xdp模板
                        // Five is the length of "&xdp=", and the last occurrence is used; e.g.
                        // "p.html?a=1&xdp=t/x.xdp?y=2#/edit" gives "t/x.xdp?y=2" once the text is
                        // cut at "#".
                        String editPath = url
                                .substring(url.lastIndexOf("&xdp=") + 5);
                        int index = editPath.indexOf("#");
                        if (index != -1) {
                            xdpPath = editPath.substring(0, index);
                        } else {
                            xdpPath = editPath;
                        }
                        xdpFlag = true;
                        view.loadUrl(url);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // This check runs after the branches above for every URL that got past the early
                // returns, including URLs already loaded there.
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("m") && uri.getHost().equals("my.com")) {
                    view.loadUrl(url);
                }
                // Because true is returned, the WebView never loads the URL on its own; only the
                // explicit loadUrl calls above load anything.
                return true;
            }
        });
        // Starts the player with both URLs from the extras once the WebView is set up, before the
        // page is loaded.
        videoPlayer.F(
                standardVideoUrl,
                highVideoUrl,
                "",
                videoName, true);
        // For ECC pages a security parameter below 1 adds userinfo, and one below 3 adds casCookie
        // and sessionId. With 2 only the cookie and session are added; with 3 or more neither is.
        // Only title and nickName are encoded.
        if ("ECC".equals(mark)) {
            pageUrl = "file://" + AppEnvHelper.getAppPath(this) + "app_package/" + pagePath + ".html?userId=" + IApplication.userName;
            if (appInfo.getSecurityParam() < 1) {
                pageUrl = pageUrl + "&userinfo=" + AppConfig.USER_INFO;
            }
            if (appInfo.getSecurityParam() < 3) {
                pageUrl = pageUrl + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId;
            }
            pageUrl = pageUrl
                    + "&videoId=" + videoId + "&title=" + Uri.encode(videoName)
                    + "&headImg=" + headImg + "&logUserId=" + logUserId + "&nickName=" + Uri.encode(nickName) + "&userName=" + userName
                    + "&isAndroid=android&isWifi=" + NewUtil.isWifi(context) + "&currentVersion=" + Utils.getVersionName(context);
        } else {
            // The video id goes in the fragment after the query, e.g. videoId "v1" gives
            // "...html?userId=u#/video/videodisplay/v1".
            pageUrl = "file://" + AppEnvHelper.getAppPath(this) + "app_package/" + pagePath + ".html?userId=" + IApplication.userName;
            if (appInfo.getSecurityParam() < 3) {
                pageUrl = pageUrl + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId;
            }
            pageUrl = pageUrl + "#/video/videodisplay/" + videoId;
        }
        loadUrlWithMonitor(webView, pageUrl);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so a destroyed instance gets
        // no more events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityStackManager.getInstance().removeActivity(this);
        // 全部销毁
        JCVideoPlayer.s();
        JCVideoPlayer.p0 = null;
        JCVideoPlayer.q0 = null;
        // Integer division truncates to whole seconds, e.g. 125,900 ms gives 125; an int holds
        // about 68 years of seconds.
        int watchTimes = (int) ((System.currentTimeMillis() - startTime) / 1000);
        // 上报观看时长
        if ("KNOWLEDGE".equals(mark)) {
            reportWatchTime(Integer.toString(watchTimes));
        }
    }

    /**
     * EventBus chooses the subscriber by parameter type, so only String events arrive here. Only
     * "reload" is acted on: the player is reset, its child views removed, and G is given
     * highVideoUrl, a fixed image URL and the name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String data) {
        if ("reload".equals(data)) {
            videoPlayer.r();
            videoPlayer.removeAllViews();
            videoPlayer.G(
                    highVideoUrl,
                    "http://img5.imgtn.bdimg.com/it/u=151018219,440561590&fm=21&gp=0.jpg",
                    videoName);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs first for every key, and its result is returned only for keys other than
        // volume and back. Volume returns false so the system can still change the volume, and
        // back always reports the key as consumed.
        boolean handled = super.onKeyDown(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return handled;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the same static s() that onDestroy calls, each time the page leaves the
        // foreground.
        JCVideoPlayer.s();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(f_2 event) {
        // Codes starting with 3670 only log the title in b and the URL in c. 366014 and 366013
        // enter and leave full screen, 366015 acts like the back button, and any other code is
        // ignored.
        switch (event.a) {
            case 367001:
                Log.i("Video Event", "POINT_START_ICON title is : " + event.b
                        + " url is : " + event.c);
                break;
            case 367002:
                Log.i("Video Event", "POINT_START_THUMB title is : " + event.b
                        + " url is : " + event.c);
                break;
            case 367003:
                Log.i("Video Event", "POINT_STOP title is : " + event.b
                        + " url is : " + event.c);
                break;
            case 367004:
                Log.i("Video Event", "POINT_STOP_FULLSCREEN title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367014:
                Log.i("Video Event", "POINT_RESUME title is : " + event.b
                        + " url is : " + event.c);
                break;
            case 367005:
                Log.i("Video Event", "POINT_RESUME_FULLSCREEN title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367006:
                Log.i("Video Event", "POINT_CLICK_BLANK title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367007:
                Log.i("Video Event",
                        "POINT_CLICK_BLANK_FULLSCREEN title is : " + event.b
                                + " url is : " + event.c);
                break;
            case 367008:
                Log.i("Video Event", "POINT_CLICK_SEEKBAR title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367009:
                Log.i("Video Event",
                        "POINT_CLICK_SEEKBAR_FULLSCREEN title is : " + event.b
                                + " url is : " + event.c);
                break;
            case 367010:
                Log.i("Video Event", "POINT_AUTO_COMPLETE title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367011:
                Log.i("Video Event",
                        "POINT_AUTO_COMPLETE_FULLSCREEN title is : " + event.b
                                + " url is : " + event.c);
                break;
            case 367012:
                Log.i("Video Event", "POINT_ENTER_FULLSCREEN title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 367013:
                Log.i("Video Event", "POINT_QUIT_FULLSCREEN title is : "
                        + event.b + " url is : " + event.c);
                break;
            case 366014:
                ActivityUtil.prepareFullScreen(activity);
                enterFullScreen();
                break;
            case 366013:
                exitFullScreen();
                break;
            case 366015:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    videoPlayer.D();
                    webView.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        // Acts only when portrait is the requested orientation, so repeated calls are no-ops; with
        // any other requested value, such as one from the manifest, it does nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            webView.setVisibility(View.GONE);
            videoPlayer.C();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // Mirrors enterFullScreen: the WebView is shown again before the player call and the
        // switch back to portrait, and nothing happens unless landscape was requested.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            webView.setVisibility(View.VISIBLE);
            videoPlayer.D();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 上传观看时长
     *
     * @param watchTimes 观看时长
     */
    private void reportWatchTime(String watchTimes) {
        NetConnect connect = new NetConnect();
        // The query is appended straight onto READING_TIME_URL, so that constant must already end
        // where "userId=" can follow. Values are not encoded; e.g. 125 seconds sends
        // "&readingTile=125".
        String url = NetConstants.READING_TIME_URL +
                "userId=" + IApplication.userName +
                "&fileId=" + videoId +
                "&readingTile=" + watchTimes +
                "&token=" + IApplication.deviceToken +
                "&casCookie=" + IApplication.casCookie +
                "&sessionId=" + IApplication.sessionId;
        // The response is delivered to handler, which only logs it.
        connect.execute(new NetRequest(context, url, handler, 1));
    }

    /**
     * 横屏时退出全屏，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        // The same steps as event 366015: in landscape the back press only leaves full screen, and
        // in any other orientation it closes the page.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.D();
            webView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }

    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.VideoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
