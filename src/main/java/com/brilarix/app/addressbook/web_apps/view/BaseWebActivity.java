/*
 * Hosts an H5 page in a WebView and answers the page's native requests through the
 * BaseWebView.webviewClientListener callbacks. initView inflates the layout, registers with
 * EventBus and the activity stack and reads intent extras, and initParams then configures the
 * WebView and picks the URL to load from the "outLink" and "path" extras. Page callbacks open
 * native screens (video, photo, file viewers, contacts, SMS), run downloads on a background task,
 * or post events that come back through the EventBus handlers as javascript: calls into the page.
 * onDestroy undoes the registrations, clears cookies and the download directory, and destroys the
 * WebView.
 */
package com.brilarix.app.addressbook.web_apps.view;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.FileActivity;
import com.brilarix.app.addressbook.activity.ITReportImageActivity;
import com.brilarix.app.addressbook.activity.PhotoViewActivity;
import com.brilarix.app.addressbook.activity.VideoActivity;
import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;
import com.brilarix.app.addressbook.activity.photo.TestPicActivity;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.service.SpeechSynthesisIntentService;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.CipherUtils;
import com.brilarix.app.addressbook.util.DownLoadManagerUtil;
import com.brilarix.app.addressbook.util.DownloadUtils;
import com.brilarix.app.addressbook.util.EmployeeCodeUtil;
import com.brilarix.app.addressbook.util.FileTypeUtils;
import com.brilarix.app.addressbook.util.FileUtils;
import com.brilarix.app.addressbook.util.KeyBoardUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.web.event.SwitchViewEvent;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web.client.FileChooseChromeClient;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.photo.PhotoPicker;
import com.jalnotix.base.user.UserInfo;
import com.jalnotix.base.user.UserManager;
import com.quamevo.wms.ui.helper.WmsBridge;
import com.quamevo.wms.ui.util.AppEnvHelper;

import app.log.error.ErrorLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebActivity extends BaseActivity implements BaseWebView.webviewClientListener {
    /**
     * Request code shared by setEccIntent and both setIntent overloads; onActivityResult tells
     * their results apart by resultCode, not by this code.
     */
    private static final int REQUEST_IMAGE_PICK = 100;
    /**
     * Request code for the contact picker opened by getSystemAddressBook.
     */
    private static final int REQUEST_CONTACT_PICK = 200;

    /**
     * Assigned in initView and set to null at the end of onDestroy; initParams dereferences it, so
     * initView must have run before initParams.
     */
    public BaseWebView webView;
    private LocationClient locationClient;
    public FrameLayout rootLayout;
    /**
     * Read from the "motitorType" extra, spelled as shown; when it is non-empty, onStop reports
     * the stay time under this type.
     */
    public String monitorType;
    /**
     * Set once in onCreate and never reset, so each stay-time report in onStop measures from
     * creation, not from the last start.
     */
    private long startTime;

    /**
     * Set to this in initParams; judgeBind, weixinToBirthday, getInputSoft, playVoice and the
     * failed-bind toast read it, so they rely on initParams having run.
     */
    private Context context;

    /** 当前应用 */
    private ItemH5AppResponse.AppInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the stay-time interval reported in onStop.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void initParams() {
        context = this;
        // Together with the "path" extra, this picks one of three load branches below; a null or
        // empty path in the non-outLink case loads nothing.
        boolean isOutLink = getIntent().getBooleanExtra("outLink", false);
        String path = getIntent().getStringExtra("path");

        // Looked up by the concrete runtime class, so a subclass gets its own app info; it is
        // passed to initWebView and to every startWithAppInfo launch.
        appInfo = (ItemH5AppResponse.AppInfo)GlobalKt.findAppInfo(this.getClass());

        String userAgent = webView.getSettings().getUserAgentString();
        // Writes back the same user agent string it just read, so the agent is unchanged.
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed text zoom of 100 percent keeps page text from scaling with the system font size
        // setting.
        webView.getSettings().setTextZoom(100);

        webView.setWebChromeClient(new FileChooseChromeClient(webView));
        // The overrides only delegate to the monitoring client's own handlers.
        webView.setWebViewClient(new WebViewMonitorWebViewClient(){
            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
                super.onPageStarted(webview, url, bitmap);
            }
        });

        // Receives this activity, which implements BaseWebView.webviewClientListener, together
        // with the looked-up appInfo.
        webView.initWebView(this, appInfo);

        // External link: the path is loaded exactly as given, with zoom controls and zoom support
        // turned off.
        if (isOutLink) {
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            loadPage(path);
        } else if (path != null && path.startsWith("app_package")){
            // A path containing "RDVSS" turns off automatic window opening from JavaScript; every
            // other packaged path keeps it on.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(!path.contains("RDVSS"));
            if (path.contains("app_package/ISDM") || path.contains("app_package/wp") || path.contains("app_package/doc")){
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setSupportZoom(false);
            }
            // Reads the "path" extra again, which is the same value held in path.
            loadPage("file://" + AppEnvHelper.getRootPath(this) + getIntent().getStringExtra("path"));
        } else if (!android.text.TextUtils.isEmpty(path)) {
            if (path.contains("file://")) {
                loadPage(path);
            } else {
                loadPage("file://" + AppEnvHelper.getRootPath(this) + path);
            }
        }
    }

    /**
     * Tells the monitor helper about the URL before loading it, so each load through this method
     * is recorded with its target.
     */
    private void loadPage(String url){
        WebViewMonitorHelper.getInstance ().onLoadUrl (webView, url);
        webView.loadUrl(url);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public boolean isLoginRequired() {
        // The page needs a logged-in user, since it is handed user and session data through
        // getBasicPersionData.
        return true;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.acitivity_base_web_view);
        // Paired with the unregister in onDestroy; both onEventMainThread handlers are delivered
        // on the main thread while registered.
        EventBus.getDefault().register(this);
        rootLayout = findViewById(R.id.ll_root);
        ImageView ivBack = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webView);
        ivBack.setOnClickListener(this);

        // Cookies are accepted here, including third-party cookies for this WebView on API 21 and
        // later; onDestroy removes them all again.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        ActivityStackManager.getInstance().addActivity(this);
        monitorType = getIntent().getStringExtra("motitorType");
        String addressCode = getIntent().getStringExtra("secureService");
        ivBack.setVisibility(getIntent().getBooleanExtra("showBack", false) ? View.VISIBLE : View.GONE);
        // Replaces the listener set a few lines above, so tapping back finishes the activity
        // through onBackClicked.
        ivBack.setOnClickListener(v -> onBackClicked(v));
        // Stored globally for the app; onDestroy resets it to an empty string.
        IApplication.setSecureService(addressCode);
        // Built with the application context so it does not hold this activity; onDestroy calls
        // disableAssistantLocation on it.
        locationClient = new LocationClient(getApplicationContext());
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void downLoad(String url) {
        if (canDownload) {
            downloadFile(url);
        }
    }

    /**
     * Taken from the download URL in downloadFile and read by DownLoadTask when it opens Office
     * files in FileActivity.
     */
    private String fileId;
    /**
     * Gate for downLoad: set false when a download starts and back to true in onPostExecute,
     * whether it succeeded or not.
     */
    private Boolean canDownload = true;

    /**
     * 下载文件
     *
     * @param url 文件URL
     */
    public void downloadFile(String url) {
        try {
            // A URL with no "&" and no "=" gives substring(0, -1), which throws; the exception is
            // reported and fileId keeps its earlier value.
            fileId = url.substring(url.lastIndexOf("&") + 1, url.lastIndexOf("="));
        } catch (Exception e) {
            ErrorLogger.report(e);
        }

        // Closed before the task starts, so a second tap during the download does nothing.
        canDownload = false;
        // External storage root plus the configured download directory; mkdirs makes any missing
        // parent folders.
        String savePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + AppConfig.downloadDir;
        new File(savePath).mkdirs();
        BaseWebActivity.DownLoadTask loadTask = new BaseWebActivity.DownLoadTask(this);
        // The task reads param[0] as the source URL and param[1] as the save directory.
        loadTask.execute(url, savePath);
    }

    @Override
    public void getEccVideo(String standardVideoUrl, String highVideoUrl, String videoId, String videoName,
            String headImg, String logUserId, String nickName, String userName) {
        // The extras follow the shared video contract; mark "ECC" tells VideoActivity which caller
        // opened it, and the launch goes through startWithAppInfo with this page's appInfo.
        Intent videoIntent = new Intent(BaseWebActivity.this, VideoActivity.class);
        Bundle videoBundle = new Bundle();
        videoBundle.putString("standardVideoUrl", standardVideoUrl);
        videoBundle.putString("highVideoUrl", highVideoUrl);
        videoBundle.putString("videoId", videoId);
        videoBundle.putString("videoName", videoName);
        videoBundle.putString("headImg", headImg);
        videoBundle.putString("logUserId", logUserId);
        videoBundle.putString("nickName", nickName);
        videoBundle.putString("userName", userName);
        videoBundle.putString("mark", "ECC");
        videoIntent.putExtras(videoBundle);
        GlobalKt.startWithAppInfo(videoIntent, appInfo);
    }

    @Override
    public void getEccVideo(String standardVideoUrl, String highVideoUrl, String videoId, String videoName,
            String headImg, String logUserId, String nickName, String userName,String audioImgUrl) {
        // Same as the overload above, plus audioImgUrl.
        Intent videoIntent = new Intent(BaseWebActivity.this, VideoActivity.class);
        Bundle videoBundle = new Bundle();
        videoBundle.putString("standardVideoUrl", standardVideoUrl);
        videoBundle.putString("highVideoUrl", highVideoUrl);
        videoBundle.putString("videoId", videoId);
        videoBundle.putString("videoName", videoName);
        videoBundle.putString("headImg", headImg);
        videoBundle.putString("logUserId", logUserId);
        videoBundle.putString("nickName", nickName);
        videoBundle.putString("userName", userName);
        videoBundle.putString("audioImgUrl", audioImgUrl);
        videoBundle.putString("mark", "ECC");
        videoIntent.putExtras(videoBundle);
        GlobalKt.startWithAppInfo(videoIntent, appInfo);
    }

    @Override
    public void getEccPicsList(int position, String[] picUrls) {
        // Hands the full URL array and the start index to the photo viewer; unlike the video
        // launches, this uses a plain startActivity.
        Intent videoIntent = new Intent(BaseWebActivity.this, PhotoViewActivity.class);
        videoIntent.putExtra("ecc_pics", picUrls);
        videoIntent.putExtra("ecc_position", position);
        startActivity(videoIntent);
    }

    /**
     * An inner class, not static, so it reads and writes the outer fileId and canDownload fields
     * and starts activities through the outer activity.
     */
    class DownLoadTask extends AsyncTask<String, Integer, Integer> {

        private Context context;

        DownLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... param) {
            // Both directories are emptied before each download, so only the newest file is kept.
            FileUtils.clearDirectory(AppConfig.downloadDir);
            FileUtils.clearDirectory(AppConfig.tempDir);

            DownloadUtils downloadUtils = new DownloadUtils();
            try {
                // Returns 1 on success and 0 on any exception; onPostExecute branches on this
                // value and picks the viewer from AppConfig.downloadFilePath, not from the URL.
                downloadUtils.downloadToTemp(param[0], param[1]);
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Integer result) {
            // Reopens the download gate on both outcomes.
            canDownload = true;
            if (result == 0) {
                Toast.makeText(context, "文件下载异常,请重试", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = null;
                try {

                    // endsWith is case-sensitive, so a path ending in ".DOCX" matches none of
                    // these branches and gets the unsupported-format toast.
                    if (AppConfig.downloadFilePath.endsWith(".doc")
                            || AppConfig.downloadFilePath.endsWith(".docx")
                            || AppConfig.downloadFilePath.endsWith(".xls")
                            || AppConfig.downloadFilePath.endsWith(".xlsx")
                            || AppConfig.downloadFilePath.endsWith(".ppt")
                            || AppConfig.downloadFilePath.endsWith(".pptx")) {

                        // Office files: the viewer gets the file through the global
                        // AppConfig.fileUri, while fileId and loginValid go in as extras.
                        AppConfig.fileUri = Uri.fromFile(new File(
                                AppConfig.downloadFilePath));
                        intent = new Intent(BaseWebActivity.this,
                                FileActivity.class);
                        intent.putExtra("fileId", fileId);
                        intent.putExtra("loginValid", true);
                    } else if (AppConfig.downloadFilePath.endsWith(".txt")) {
                        // Plain text is opened through an intent built by EmployeeCodeUtil.
                        intent = EmployeeCodeUtil.getTextFileIntent(AppConfig.downloadFilePath, false);
                    } else if (AppConfig.downloadFilePath.endsWith(".jpg")
                            || AppConfig.downloadFilePath.endsWith(".png")
                            || AppConfig.downloadFilePath.endsWith(".jpeg")) {
                        // Images go to WaitHandlePdfViewActivity with the path as "filename" and
                        // "ispng" set, for .jpg and .jpeg as well as .png.
                        intent = new Intent(
                                BaseWebActivity.this,
                                WaitHandlePdfViewActivity.class);
                        intent.putExtra("filename",
                                AppConfig.downloadFilePath);
                        intent.putExtra("ispng", true);
                    } else if (AppConfig.downloadFilePath.endsWith(".pdf")) {

                        // PDF files use FileActivity like Office files but without a fileId extra.
                        AppConfig.fileUri = Uri.fromFile(new File(
                                AppConfig.downloadFilePath));
                        intent = new Intent(BaseWebActivity.this,
                                FileActivity.class);
                        intent.putExtra("loginValid", true);
                    } else {
                        ToastAlone.showToast(BaseWebActivity.this,"对不起，您的文件格式暂时不支持",1);
                    }

                    // intent stays null only in the unsupported-format branch, which has already
                    // shown its toast.
                    if (intent != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.close_enter,
                                R.anim.close_exit);
                    }
                } catch (Exception e) {
                    // If opening the viewer throws, the downloaded and temp files are removed and
                    // the error is reported.
                    FileUtils.clearDirectory(AppConfig.downloadDir);
                    FileUtils.clearDirectory(AppConfig.tempDir);
                    ErrorLogger.report(e);
                }
            }
        }

    }

    /**
     * 通知h5执行 switchViewPrompt
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchViewEvent event) {
        // webView is null after onDestroy, so this check skips the call once the page is gone.
        if(null != webView){
            webView.loadUrl("javascript:switchViewPrompt()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TranObject event) {
        // GPSISOPEN_MSG is the event judgeGPSisOpen posts; DAKA_BIND_MSG carries the response to
        // the request judgeBind sends with that message type.
        switch (event.getType()) {
            case GPSISOPEN_MSG:
                // The Boolean posted by judgeGPSisOpen becomes "true" or "false", giving for
                // example javascript: android_CRM_getGps('true').
                String isOpen = String.valueOf(event.getObject());
                // h5中调用此方法
                webView.loadUrl("javascript: android_CRM_getGps('" + isOpen + "')");
                break;
            case DAKA_BIND_MSG:
                // An errorCode of 0 means the binding succeeded; any other value shows the failure
                // toast.
                JSONObject json = JSON.parseObject(event.getObject().toString());
                int errorCode = json.getIntValue("errorCode");
                if (errorCode == 0) {
                    // Records the current user as the bound employee code.
                    AppConfig.bindEmpCode = IApplication.userName;
                    Toast.makeText(BaseWebActivity.this, "绑定工号成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "绑定失败，请下次再试！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String judgeBind(int flag) {
        if (flag == 1) {
            // 判断应用是否绑定  直接返回绑定状态
            return "false";
        } else if (flag == 2) {
            Map<String, String> params = new HashMap<>();
            String mac = NewUtil.getMacAddress();
            String phoneMac;
            // With no readable MAC address, the device identifier from getDeviceMac is sent
            // instead of a derived UUID.
            if (mac == null || TextUtils.isEmpty(mac)) {
                phoneMac = NewUtil.getDeviceMac(context);
            } else {
                // 获取用户工号的hashCode作为高64位
                long mostSigBits = IApplication.userName.hashCode();
                // 与MAC地址的hashCode组合作为低64位
                long leastSigBits = IApplication.userName.hashCode() << 32 | mac.hashCode();
                // Both halves come from hashCode values, so the same user name and MAC always give
                // the same UUID string.
                UUID uuid = new UUID(mostSigBits, leastSigBits);
                phoneMac = uuid.toString();
            }
            params.put("phoneMac", phoneMac);
            params.put("empCode", IApplication.userName);
            params.put("osType", "android");
            // Posts the form with the given message type so that the EventBus handler above
            // receives the response.
            OkHttpUtils.postFormEnqueue(NetConstants.DAKA_BIND_URL, params, MessageEnum.DAKA_BIND_MSG, "BING_DAKA");
            return "";
        }
        return "";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, and startTime is not reset, so each report counts from onCreate.
        if (!android.text.TextUtils.isEmpty(monitorType)) {
            Utils.reportStayTime(startTime, System.currentTimeMillis(), monitorType);
        }
    }

    @Override
    public void judgeGPSisOpen() {
        // 判断GPS 是否打开  地址打开就是true 地址关闭就是false
        boolean gpsIsOpen = NewUtil.isGpsOpen(this);
        // Round trip through EventBus: this activity's own TranObject handler receives the event
        // and passes the GPS state to the page.
        TranObject event = new TranObject(MessageEnum.GPSISOPEN_MSG);
        event.setObject(gpsIsOpen);
        EventBus.getDefault().post(event);
    }

    @Override
    public void getPhotoMaterialExc(int flag, int count, boolean edit, boolean isMulti, boolean bdSpace) {
        // The picker gets type 2 when flag is 0 and type 1 otherwise, with a limit of 9;
        // selections go to handleExcPhotos.
        int type = flag == 0 ? 2 : 1;
        PhotoPicker.Companion.pick(type, 9, list -> handleExcPhotos(list));
    }

    @Override
    public void getPhotoNew(int type, int count, boolean edit, boolean isMulti, boolean bdSpace) {
        // Always picks with type 2 and a limit of 9, and selections go to handlePhotos.
        PhotoPicker.Companion.pick(2, 9, list -> handlePhotos(list));
    }

    @Override
    public String getBasicPersionData() {
        try {
            JSONObject json = new JSONObject();
            UserInfo.UserEntity.Employee employee = UserManager.INSTANCE.getUserInfo().getUserEntity().getEmployee();

            json.put("userId", IApplication.userName);
            json.put("token", IApplication.deviceToken);
            json.put("mobileNo", employee.getMobileNo());
            json.put("empName", employee.getEmpName());
            json.put("casCookie", IApplication.casCookie);
            json.put("sessionId", IApplication.sessionId);
            json.put("orgCode", IApplication.organization.getOrgCode());
            json.put("orgId", IApplication.organization.getOrgId());
            json.put("orgName", IApplication.organization.getOrgName());
            json.put("headPhoto", employee.getHeadPhoto());
            json.put("emailUserName", employee.getEmailUserName());
            json.put("appVersionName", Utils.getVersionName(context));
            json.put("IPAddress", NewUtil.getIpAddress(context));
            json.put("deviceToken", IApplication.pushDeviceToken);
            json.put("deviceId", DeviceIdHelper.getDeviceId(this));
            // String.valueOf calls the JSONObject's toString, which gives its JSON text.
            return String.valueOf(json);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void getBasicToolsMethod(String serial) {
        // serial names a JavaScript function: with serial "cb" the page runs javascript:
        // cb('<device info>'), with the result placed inside single quotes.
        String deviceInfoParames = NewUtil.getBasicTools(this);
        webView.loadUrl("javascript: " + serial + "('" + deviceInfoParames + "')");
    }

    /**
     * Returns null to meet the Kotlin Unit return type the picker callback expects from Java.
     */
    private Unit handleExcPhotos(List<String> list) {
        String[] photoPaths = list.toArray(new String[0]);
        webView.notifyImageSelected(photoPaths);
        return null;
    }

    private Unit handlePhotos(List<String> list) {
        String[] photoPaths = list.toArray(new String[0]);
        webView.notifyImageSelected(photoPaths);
        return null;
    }

    @Override
    public void setEccIntent(int flag) {
        // Image picking for the ECC pages: flag is passed as the image count limit, and the result
        // returns through onActivityResult.
        Intent intent = new Intent(BaseWebActivity.this, TestPicActivity.class);
        intent.putExtra("imgcount", flag);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    @Override
    public void getMqmsFilesDownLoad(String url, String fileName) {
        HashMap<String, String> headers = new HashMap<>();
        String fileType = FileTypeUtils.getFileType(fileName.toLowerCase());
        if ("not_allowed".equals(fileType)) {
            Toast.makeText(this, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sets a global render mode before the download is handed off.
        IApplication.renderMode = "H5";
        DownLoadManagerUtil manager = new DownLoadManagerUtil();
        manager.getDownload(
                url,
                headers,
                this,
                fileType
        );
    }

    @Override
    public void getDppmFiles(String url, String fileName) {
        HashMap<String, String> headers = new HashMap<>();
        String fileType = FileTypeUtils.getFileType(fileName.toLowerCase());
        if ("not_allowed".equals(fileType)) {
            Toast.makeText(this, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        }
        IApplication.renderMode = "H5";
        DownLoadManagerUtil manager = new DownLoadManagerUtil();
        manager.postDownload(
                url,
                headers,
                this,
                fileType
        );
    }

    @Override
    public void getKnowledgeBaseVideo(String standardVideoUrl, String highVideoUrl, String videoId, String videoName,
            String headImg, String logUserId, String nickName, String userName) {
        // Same extras as getEccVideo, except the mark is "KNOWLEDGE".
        Intent videoIntent = new Intent(BaseWebActivity.this, VideoActivity.class);
        Bundle videoBundle = new Bundle();
        videoBundle.putString("standardVideoUrl", standardVideoUrl);
        videoBundle.putString("highVideoUrl", highVideoUrl);
        videoBundle.putString("videoId", videoId);
        videoBundle.putString("videoName", videoName);
        videoBundle.putString("headImg", headImg);
        videoBundle.putString("logUserId", logUserId);
        videoBundle.putString("nickName", nickName);
        videoBundle.putString("userName", userName);
        videoBundle.putString("mark", "KNOWLEDGE");
        videoIntent.putExtras(videoBundle);
        GlobalKt.startWithAppInfo(videoIntent, appInfo);
    }

    @Override
    public void smsToBirthday(String mobile, String message) {
        // Opens the SMS app with the message and the recipient number filled in as extras.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:"));
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("sms_body", message);
        intent.putExtra("address", mobile);
        startActivity(intent);
    }

    @Override
    public void weixinToBirthday(String message) {
        Intent intent = new Intent();
        // The target is an explicit launcher component of another app; the query below checks
        // whether that app is installed.
        ComponentName cmp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 1);
        if (resolveInfos != null && resolveInfos.size() != 0) {
            // The message is put on the clipboard before launch, because the launch intent carries
            // no text.
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(message);
            startActivity(intent);
        } else {
            Toast.makeText(context, "对不起，您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openBroswer(String url) {
        // Hands the URL to any app that handles ACTION_VIEW for it, outside this WebView.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void getInputSoft() {
        KeyBoardUtil.showSoftInput(context, webView);
    }

    // 播放语音
    @Override
    public void playVoice(String path) {
        /* 传递文字参数 */
        Bundle bundle = new Bundle();
        // The text to speak goes into the bundle under this key for the synthesis service.
        bundle.putString("qazwsxedc", path);

        Intent intent = new Intent(context, SpeechSynthesisIntentService.class);
        intent.putExtras(bundle);
        startService(intent);
    }

    @Override
    public void getRequestedOrientation(String directionOrientation) {

        // Only the exact string "landscape" selects landscape; any other value, null included,
        // forces portrait, and the orientation is set only when it differs.
        if ("landscape".equals(directionOrientation)) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else /** 强制竖屏 **/ {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    @Override
    public void setIntent() {
        // Same as setIntent(int) with a limit of 5 images.
        Intent intent = new Intent(BaseWebActivity.this, ITReportImageActivity.class);
        intent.putExtra("imgcount", 5);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    @Override
    public void setIntent(int count) {
        Intent intent = new Intent(BaseWebActivity.this, ITReportImageActivity.class);
        intent.putExtra("imgcount", count);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image result is recognised by resultCode from either picker launch; only when it
        // does not match are request codes WmsBridge.REQUEST_CAMERA and 21 handed to the WebView.
        if (resultCode == ITReportImageActivity.RESULT_IMAGE_PATH) {
            String[] paths = data.getStringArrayExtra("imagePath");
            if (paths != null) {
                webView.notifyImageSelected(paths);
            }
        } else if (requestCode == WmsBridge.REQUEST_CAMERA ||
                requestCode == 21) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getSystemAddressBook() {
        // Opens the system contact picker; the result arrives under REQUEST_CONTACT_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT_PICK);
    }

    // 获取密码
    @Override
    public String getPassword() {
        try {
            // The password is first encoded and then encrypted; any exception returns an empty
            // string instead.
            String result = EmployeeCodeUtil.encode(IApplication.password);
            return CipherUtils.encrypt(result);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before webView is set to null means neither event handler can run after it
        // is null.
        EventBus.getDefault().unregister(this);
        ActivityStackManager.getInstance().removeActivity(this);
        // Removes downloaded files so they do not outlive the page.
        FileUtils.clearDirectory(AppConfig.downloadDir);
        IApplication.setSecureService("");
        CookieManager cookieManager = CookieManager.getInstance ();
        // Both session and persistent cookies are removed, including those accepted for the page
        // in initView, and the callbacks ignore the result.
        cookieManager.removeSessionCookies (value -> {
        });
        cookieManager.removeAllCookies (value -> {
        });
        // Writes the cleared cookie state to storage straight away.
        cookieManager.flush ();
        if (locationClient != null) {
            locationClient.disableAssistantLocation();
        }
        if (webView != null) {
            // The WebView is stopped and JavaScript turned off first, then its data and clients
            // are cleared, and only then is it destroyed and the field set to null.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        ((ViewGroup) (getWindow().getDecorView())).removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape goes fullscreen on API 23 and later and, on API 28 and later, lets content
        // extend into the short-edge display cutout; any other orientation clears fullscreen on
        // API 23 and later.
        int apiVersion = Build.VERSION.SDK_INT;
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (apiVersion >= Build.VERSION_CODES.M) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (apiVersion >= Build.VERSION_CODES.P){
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                        .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } else {
            if (apiVersion >= Build.VERSION_CODES.M) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
