/*
 * Hosts a WebView that shows either local H5 packages under the app's root path or remote pages,
 * and implements the WebView listener callbacks that the page's JavaScript bridge calls. initView
 * binds the layout, reads intent extras into fields and creates the location client; initParams
 * reads webView, so it depends on initView having run, then configures the WebView and picks the
 * URL by testing the "path" extra in a fixed order. Some bridge callbacks return JSON strings
 * built from IApplication globals and the logged-in user. Others start downloads, pickers or
 * activities whose results come back through onActivityResult, broadcast receivers, EventBus
 * subscribers or an AsyncTask and are pushed into the page as javascript: URLs. onDestroy
 * unregisters listeners, clears cookies, global flags and the download directory, and tears down
 * the WebView.
 */
package com.brilarix.app.addressbook.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.photo.TestPicActivity;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.bean.ShareBean;
import com.brilarix.app.addressbook.call.ScreenShotListenManager;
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
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.MobileUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.web.event.SwitchViewEvent;
import com.brilarix.app.addressbook.web.client.FileChooseChromeClient;
import com.brilarix.app.addressbook.web.client.FileChromeClient;
import com.brilarix.app.addressbook.web.client.VmsWebChormeClient;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.photo.PhotoPicker;
import com.jalnotix.base.user.UserInfo;
import com.jalnotix.base.user.UserManager;
import com.quamevo.wms.net.util.Base64Encoder;
import com.quamevo.wms.ui.WebClient;
import com.quamevo.wms.ui.WebViewClient;
import com.quamevo.wms.ui.helper.WmsBridge;
import com.quamevo.wms.ui.util.AppEnvHelper;

import app.log.error.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:itreport页 包括ITreport和其他外部连接之类的
 */

@SuppressLint("SetJavaScriptEnabled")
public class TemplateActivity extends BaseActivity implements WebViewClient.WebViewListener {
    /**
     * Image limit that the no-argument setIntent passes as "imgcount" to the image picker
     * activity.
     */
    private static final int MAX_IMAGE_COUNT = 5;
    /**
     * Request code used by setEccIntent when it starts TestPicActivity for a result.
     */
    private static final int REQUEST_ECC_PIC = 100;
    /**
     * Request code for the system contact picker; onActivityResult has no dedicated branch for it,
     * so its result reaches the final branch, which calls handleContactPicked.
     */
    private static final int REQUEST_PICK_CONTACT = 200;
    /**
     * Request code used by both setIntent overloads; onActivityResult matches their results by
     * result code, not by this value.
     */
    private static final int REQUEST_SET_INTENT = 100;
    private static final int DEFAULT_TIMEOUT = 8000;

    /**
     * Assigned in initParams; getBasicPersionData, judgeBind, weixinToBirthday, getInputSoft and
     * playVoice read it, so they rely on initParams having run.
     */
    private Context context;// 上下文对象
    /**
     * Set from the layout in initView and set to null at the end of the WebView teardown in
     * onDestroy; the SwitchViewEvent subscriber checks it for null.
     */
    public WebViewClient webView;
    public LinearLayout rootLayout;
    private ImageView backImage;// 返回的image
    /**
     * Created by registerScreenManager and stopped by hideScreenshot2, which onDestroy calls.
     */
    private ScreenShotListenManager screenShotManager;

    private FrameLayout screenshotLayout;
    private ImageView screenshotImage;
    /**
     * Path of the last screenshot, written on the UI thread by the onShot runnable and read by
     * sendScreenshot; it stays empty until a screenshot is seen.
     */
    private String screenshotPath = "";
    private ImageView delImage;
    private TextView sendText;
    /**
     * Tag stored by getKnowledgeFilesId and passed on to openFileWithTitle when
     * pdfDownloadReceiver opens the finished file.
     */
    private String knowledgeTag;//ppt pdf标志

    private ActionBar actionBar;

    /**
     * Looked up by activity class in initParams and passed with every VideoActivity launch through
     * startWithAppInfo.
     */
    private ItemH5AppResponse.AppInfo appInfo;
    private String workflow;

    /**
     * 获取密码
     *
     * @return
     */
    @SuppressLint("NewApi")
    @Override
    public String getPassword() {
        String passwordEncode;
        // The password is encoded first and the encoded form is encrypted; any exception on the
        // way makes the page receive an empty string instead of an error.
        try {
            passwordEncode = CipherUtils.encrypt(EmployeeCodeUtil.encode(IApplication.password));
        } catch (Exception e) {
            passwordEncode = "";
            e.getMessage();
        }
        return passwordEncode;
    }

    /**
     * 获取本地基础工具，并回调给页面指定的js方法
     */
    @Override
    public void getBasicToolsMethod(String jsMethodName) {
        String basicTools;
        basicTools = NewUtil.getBasicTools(this);
        // The tools string is placed between single quotes as the only argument to the page
        // function named jsMethodName, so the value must not contain a single quote or a line
        // break.
        webView.loadUrl("javascript: " + jsMethodName + "('" + basicTools + "')");
    }

    /**
     * 关闭导航栏 主要应用于外网页面使用
     */
    @Override
    public void finishWebView() {
        finish();
    }

    // 打数中\个人中心打开附件
    @Override
    public void downLoad(String openLink) {
        // canDownload is cleared by downloadAttachment and set again only in
        // DownLoadTask.onPostExecute, so a request that arrives while a download runs is dropped
        // without notice.
        if (canDownload) {
            downloadAttachment(openLink);
        }
    }

    /**
     * Shared by downLoadForContract and downloadFile; each enqueue overwrites downloadId with the
     * newest id.
     */
    private DownloadManager downloadManager;

    private long downloadId = 0;

    //下载文件到指定目录
    @Override
    public void downLoadForContract(String openLink, String fileName) {
        // Stored before the request is built because setCustomDestination reads the fileName
        // field, not a parameter.
        this.fileName = fileName;
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered on every call and unregisters itself on the first completion
        // broadcast it gets.
        registerReceiver(downloadReceiver, intentFilter);
        Uri uri = Uri.parse(openLink);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        // 通知栏显示custom标题
        setDownloadNotification(request);
        // 下载位置
        setCustomDestination(request);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        request.setMimeType(mtm.getMimeTypeFromExtension(openLink));
        downloadManager = (DownloadManager) this
                .getSystemService(DOWNLOAD_SERVICE);
        // enqueue hands the request to the system DownloadManager and returns its id; the transfer
        // runs outside this activity and ends with an ACTION_DOWNLOAD_COMPLETE broadcast.
        downloadId = downloadManager.enqueue(request);
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadId);
        downloadManager.query(downloadQuery).moveToFirst();
    }

    /**
     * Target file name for downLoadForContract, used only by setCustomDestination.
     */
    String fileName;

    /**
     * Creates the download directory as a file path if it is missing, then passes the same string
     * and the stored fileName to setDestinationInExternalPublicDir.
     */
    void setCustomDestination(DownloadManager.Request request) {
        File file = new File(AppEnvHelper.getDownloadDir());

        if (!file.exists()) {
            file.mkdirs();
        }

        request.setDestinationInExternalPublicDir(AppEnvHelper.getDownloadDir(), fileName);
    }

    /**
     * Download gate for downLoad; false while a DownLoadTask is running.
     */
    private Boolean canDownload = Boolean.TRUE;

    // 附件下载方法调用
    public void downloadAttachment(String openLink) {
        try {
            // fileId is the text between the last "&" and the last "=": for "view?a=1&abc123=x"
            // that is "abc123". If the last "=" comes before the last "&", substring throws, the
            // error is logged and fileId keeps its earlier value.
            fileId = openLink.substring(openLink.lastIndexOf("&") + 1,
                    openLink.lastIndexOf("="));
        } catch (Exception e) {
            ErrorLogger.record(e);
        }
        canDownload = Boolean.FALSE;
        // 文件路径
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + AppConfig.downloadDir;
        // The task gets the link as params[0] and the directory as params[1].
        new DownLoadTask(this).execute(openLink, path);
    }

    //沟通码的使用
    @Override
    public void tongxunluDetail(String searchCode) {
        // Only starts the request; the answer comes back later as a MessageEvent and is opened by
        // openQuickHelpDetail.
        requestQuickHelpDetail(searchCode);
    }

    //调用沟通码详情的网络请求
    private void requestQuickHelpDetail(String searchCode) {
        String methodName = NetConstants.QUICK_HELP_DETAIL;
        Map<String, String> nameAndValue = new HashMap<>();
        nameAndValue.put("searchCode", searchCode);
        // 3016 is the event code that onEventMainThread(MessageEvent) waits for, so the two values
        // must stay equal.
        OkHttpUtils.getEnqueueEvent(methodName, nameAndValue, 3016, "MessageCodeQuickHelpDetailData");
    }

    //打开沟通码详情
    private void openQuickHelpDetail(String searchCode) {
        // The raw response string is passed on as the "searchCode" extra; a failure to start the
        // activity is ignored.
        try {
            Intent intent = new Intent(this, ReceiverDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchCode", searchCode);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    //将文件转为base64后交给页面
    public void uploadBase64File(String imagePath, String fileType) {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        byte[] imageByte;
                        FileInputStream fis = new FileInputStream(file);
                        imageByte = FileUtils.readStreamBytes(fis);
                        final String base64ImageStr = new Base64Encoder().encode(
                                imageByte).replaceAll("\n", "");
                        // Posting through a view runs the loadUrl call on the main thread, where
                        // WebView calls must be made.
                        screenshotLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:goAddRecord('" + fileType + "','" + base64ImageStr + "')");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载ppt文件
     *
     * @param downloadUrl   下载地址
     * @param fileExtension 文件后缀
     */
    public void downloadFile(String downloadUrl, String fileExtension) {
        // Stored before setDownloadDestination and pdfDownloadReceiver read the fileExtension
        // field.
        this.fileExtension = fileExtension;
        //判断原有的，文件存在的话，我们应该先删除一下
        File f = new File("/sdcard/Download/mypdf.pdf");
        if (f.exists()) {
            f.delete();
        }
        File f1 = new File("/sdcard/Download/mypdf." + fileExtension);
        if (f1.exists()) {
            f1.delete();
        }

        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Unlike downloadReceiver, this receiver also dismisses the progress dialog and opens the
        // file when the download completes.
        registerReceiver(pdfDownloadReceiver, intentFilter);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        // 通知栏显示名称与描述
        setDownloadNotification(request);
        // 下载位置
        setDownloadDestination(request);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        request.setMimeType(mtm.getMimeTypeFromExtension(downloadUrl));
        downloadManager = (DownloadManager) this
                .getSystemService(DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadId);
        downloadManager.query(downloadQuery).moveToFirst();
    }

    /**
     * Extension of the current knowledge file; read by setDownloadDestination and
     * pdfDownloadReceiver.
     */
    String fileExtension;

    /**
     * Both branches name the file "mypdf." plus the extension: "pdf" gives Download/mypdf.pdf and
     * "pptx" gives Download/mypdf.pptx.
     */
    void setDownloadDestination(DownloadManager.Request request) {
        // Makes sure the public Downloads directory exists before the request points into it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();

        if (!fileExtension.equals("pdf")) {
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "mypdf." + fileExtension);
        } else {
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "mypdf.pdf");
        }

    }


    /**
     * Handles completion of a download started by downloadFile: shows a toast, dismisses the
     * dialog created by getKnowledgeFilesId, opens the fixed-path file titled with the knowledge
     * tag, then unregisters itself. It relies on getKnowledgeFilesId having created progressDialog
     * first.
     */
    BroadcastReceiver pdfDownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long thisDownloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Toast.makeText(TemplateActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

                // 下载完成后打开文件
                {
                    // Both branches open "mypdf." plus the stored extension, matching the name
                    // chosen in setDownloadDestination.
                    if (fileExtension.equals("pdf")) {
                        File file = new File("/sdcard/Download/mypdf.pdf");
                        DownLoadManagerUtil.openFileWithTitle(file, TemplateActivity.this, "知识库", knowledgeTag);
                    } else {
                        File file = new File("/sdcard/Download/mypdf." + fileExtension);
                        DownLoadManagerUtil.openFileWithTitle(file, TemplateActivity.this, "知识库", knowledgeTag);
                    }

                    if (pdfDownloadReceiver != null) {
                        unregisterReceiver(pdfDownloadReceiver);
                    }
                }
            }
            if (action
                    .equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Toast.makeText(TemplateActivity.this, "广播被点击了", Toast.LENGTH_SHORT).show();

            }
        }
    };
    /**
     * Handles completion of a downLoadForContract download: shows a toast, dismisses the progress
     * dialog if one exists, and unregisters itself; the file is not opened.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long thisDownloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Toast.makeText(TemplateActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (downloadReceiver != null) {
                    unregisterReceiver(downloadReceiver);
                }
            }
            if (action
                    .equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Toast.makeText(TemplateActivity.this, "广播被点击了", Toast.LENGTH_SHORT).show();

            }
        }
    };

    /**
     * Gives the request a fixed title and description; VISIBILITY_VISIBLE shows a notification
     * while the download is running.
     */
    void setDownloadNotification(DownloadManager.Request request) {
        request.setTitle("知识库文件");
        request.setDescription("5.3.6");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
    }


    //获取登陆的个人信息
    @Override
    public String getBasicPersionData() {
        // Builds a JSON object for the page from IApplication globals, the logged-in employee and
        // device helpers. Any exception, for example when no user or organization is loaded, gives
        // the page an empty string.
        try {
            JSONObject basicData = new JSONObject();
            UserInfo.UserEntity.Employee em = UserManager.INSTANCE.getUserInfo()
                    .getUserEntity().getEmployee();
            basicData.put("userId", IApplication.userName);
            basicData.put("token", IApplication.deviceToken);
            basicData.put("mobileNo", em.getMobileNo());
            basicData.put("empName", em.getEmpName());
            basicData.put("casCookie", IApplication.casCookie);
            basicData.put("sessionId", IApplication.sessionId);
            basicData.put("orgCode", IApplication.organization
                    .getOrgCode());
            basicData.put("orgId", IApplication.organization.getOrgId());
            basicData.put("orgName", IApplication.organization
                    .getOrgName());
            basicData.put("headPhoto", em.getHeadPhoto());
            basicData.put("emailUserName", em.getEmailUserName());
            basicData.put("appVersionName", Utils.getVersionName(context));
            basicData.put("IPAddress", NewUtil.getIpAddress(context));
            basicData.put("deviceToken", IApplication.pushDeviceToken);
            basicData.put("deviceId", DeviceIdHelper.getDeviceId(this));
            // String.valueOf on a fastjson JSONObject gives its JSON text.
            return String.valueOf(basicData);
        } catch (Exception e) {
            return "";
        }
    }

    // 判断是否要绑定（打数中长连接）
    @Override
    public String judgeBind(int type) {
        // Type 1 answers "false" at once; type 2 sends a bind request and returns an empty string
        // before the server replies; any other type returns an empty string.
        String m = "";
        if (type == 1) {
            m = "false";
            return m;
        }

        if (type == 2) {
            Map<String, String> nameAndValue = new HashMap<String, String>();
            String localMacCode;
            String pWDmacCode = NewUtil.getMacAddress(); // 获取Wifi下的MAC地址
            // Without a Wi-Fi MAC the device MAC helper is used. Otherwise a UUID is built: its
            // high half is the user name hash, and its low half is the MAC hash ORed with the user
            // name hash, because an int shift by 32 leaves the value unchanged and the result is
            // then widened to long.
            if (pWDmacCode == null || TextUtils.isEmpty(pWDmacCode)) {
                localMacCode = NewUtil.getDeviceMac(context);
            } else {
                UUID deviceUuid = new UUID(IApplication.userName.hashCode(),
                        pWDmacCode.hashCode() | (IApplication.userName.hashCode() << 32));
                localMacCode = deviceUuid.toString();
            }
            nameAndValue.put("phoneMac", localMacCode);
            nameAndValue.put("empCode", IApplication.userName);
            nameAndValue.put("osType", "android");
            String url = NetConstants.DAKA_BIND_URL;
            // The reply comes back as a DAKA_BIND_MSG TranObject, which
            // onEventMainThread(TranObject) turns into a toast.
            OkHttpUtils.postFormEnqueue(url, nameAndValue,
                    MessageEnum.DAKA_BIND_MSG, "BING_DAKA");
            return m;
        }
        return "";
    }

    // 判断GPS是否开启（打卡）
    @Override
    public void judgeGPSisOpen() {
        // The answer goes out through EventBus instead of a return value; this activity's own
        // subscriber receives it on the main thread and calls android_CRM_getGps.
        boolean isOpen = NewUtil.isGpsOpen(this);
        TranObject tranObject = new TranObject(MessageEnum.GPSISOPEN_MSG);
        tranObject.setObject(isOpen);
        EventBus.getDefault().post(tranObject);
    }

    // 获取移动设备相册图片
    @Override
    public void getPhotoMaterialExc(int type, int dwWidth, boolean cutPicFlag, boolean sizeFlag, boolean qualityFlag) {
        // Only type is read: 0 selects picker source 2 and any other value selects source 1. The
        // selected paths go to webView.init.
        int fromType = 1;
        if (type == 0) {
            fromType = 2;
        }
        PhotoPicker.Companion.pick(fromType, 9, list -> handleSelectedPhotos(list));
    }

    // 获取移动设备相册图片 -- 兼容版本
    @Override
    public void getPhotoNew(int dwLen, int dwWidth, boolean cutPicFlag, boolean sizeFlag, boolean qualityFlag) {
        // Always uses picker source 2 and hands the selected paths to webView.init.
        PhotoPicker.Companion.pick(2, 9, list -> handleSelectedNewPhotos(list));
    }

    //页面取会话信息
    @Override
    public String getSessionInfo() {
        // A smaller session object than getBasicPersionData: user id, session id, CAS cookie and
        // token only.
        JSONObject session = new JSONObject();
        session.put("userId", IApplication.userName);
        session.put("sessionId", IApplication.sessionId);
        session.put("casCookie", IApplication.casCookie);
        session.put("token", IApplication.deviceToken);
        return session.toJSONString();
    }

    //父类的
    @Override
    public String getPageName() {
        return null;
    }

    private String linkValue = "";
    private String rdvsPath = "";

    /**
     * Returns null where the Kotlin function type expects Unit.
     */
    private Unit handleSelectedPhotos(List<String> list) {
        webView.init(this, list.toArray(new String[0]));
        return null;
    }

    private Unit handleSelectedNewPhotos(List<String> list) {
        webView.init(this, list.toArray(new String[0]));
        return null;
    }

    @Override
    @SuppressLint({"NewApi", "JavascriptInterface"})
    public void initParams() {
        context = this;
        // Clears the custom back state; only a path with "&xdp=" sets it again further down.
        hasCustomBack = false;
        goBackFunction = "";
        boolean outLink = getIntent().getBooleanExtra("outLink", false); // 判断是否应用外链接
        boolean isSb = getIntent().getBooleanExtra("sb", false);
        actionBar = findViewById(R.id.linkTitle);
        MobileUtil.initActionBar(actionBar);

        String ua = webView.getSettings().getUserAgentString();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUserAgentString(ua);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextZoom(100);
        Object obj = new Object() {
        };
        webView.addJavascriptInterface(obj, "androidApi");

        // Default chrome client; it stores the single and multi file callbacks that
        // onActivityResult completes. The "sb" and VMS branches replace it with clients that also
        // record cameraUri.
        webView.setWebChromeClient(new FileChromeClient(webView, this, new FileChromeClient.FileValueCallback() {
            @Override
            public void initImageUri(ValueCallback<Uri> prameter) {
                uploadCallback = prameter;
            }

            @Override
            public void initImageUris(ValueCallback<Uri[]> prameters) {
                uploadCallbacks = prameters;
            }
        }));
        // Monitoring client with pass-through overrides; loadPage reports each URL to the monitor
        // helper before loading it.
        webView.setWebViewClient(new WebViewMonitorWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

        });
        // The back callback closes this activity.
        webView.init(this, new WebClient.BackCallback() {
            @Override
            public void callBack() {
                finish();
            }
        });

        // The outLink and "sb" branches return before path is examined; every later branch calls
        // methods on it, so those routes need a non-null path.
        String path = getIntent().getStringExtra("path"); // 获取路径

        appInfo = (ItemH5AppResponse.AppInfo) GlobalKt.findAppInfo(getClass());
        // The checks run in a fixed order, and each one that loads a page returns, so the first
        // match wins; the VMS branch is the only one that does not return.
        if (outLink) {
            webView.getSettings().setDisplayZoomControls(false);// 设置WebView使用内置缩放机制时，是否展示用户界面的缩放控件
            webView.getSettings().setSupportZoom(false); // 是否支持变焦
            loadPage(path);
            return;
        }

        // The "sb" flag swaps in FileChooseChromeClient, which also reports the camera output URI,
        // then loads path unchanged.
        if (isSb) {

            webView.setWebChromeClient(new FileChooseChromeClient(webView, this, new FileChooseChromeClient.FileValueCallback() {

                @Override
                public void initImageUri(ValueCallback<Uri> prameter) {
                    uploadCallback = prameter;
                }

                @Override
                public void initImageUris(ValueCallback<Uri[]> prameters) {
                    uploadCallbacks = prameters;
                }

                @Override
                public void initCameraUris(Uri uri) {
                    cameraUri = uri;
                }


            }));


            loadPage(path);
            return;
        }

        // Fixed-zoom pages only hide the zoom controls; zoom support itself is left on.
        if (path.contains(NetConstants.FIXED_ZOOM_PAGE)) {
            webView.getSettings().setDisplayZoomControls(false);// 设置WebView使用内置缩放机制时，是否展示用户界面的缩放控件
            loadPage(path);
            return;
        }
        // VMS pages set the global VMS flag, start location and attach it to the WebView, and swap
        // the chrome client. No page is loaded here, so the URL is chosen by the checks that
        // follow.
        if (path.contains("app_package/VMS")) {
            IApplication.vmsPageFlag = "1";
            locationClient.start();
            locationClient.enableAssistantLocation(webView);
            webView.setWebChromeClient(new VmsWebChormeClient(webView, this, new VmsWebChormeClient.FileValueCallback() {
                @Override
                public void initImageUri(ValueCallback<Uri> prameter) {
                    uploadCallback = prameter;
                }

                @Override
                public void initImageUris(ValueCallback<Uri[]> prameters) {
                    uploadCallbacks = prameters;
                }

                @Override
                public void initCameraUris(Uri uri) {
                    cameraUri = uri;
                }
            }));
        }
        if (path.contains("quamevo/app_package/fresh")) {
            loadPage(path);
            return;
        }
        // 特定url直接加载
        if (path.contains("http://bridgetest.cn.example:10305/wxapi/wxclientmenu/WX_MENU_ID")
                || path.contains("http://bridgetest.example:10305/wxapi/wxclientmenu/WX_MENU_ID")) {
            loadPage(path);
            return;
        }
        if (path.contains(NetConstants.EXTERNAL_PAGE)) {
            loadPage(path);
            return;
        }
        if (path.contains(NetConstants.SHARE_PAGE)) {
            loadPage(path);
            return;
        }
        // ITReport传递的monitorType为-1，与消息中心一样不采用本地资源
        if ("-1".equals(monitorType) || "messageCenter".equals(monitorType)) {
            loadPage(path);
            return;
        }
        String tempStr = path.substring(0, 11);
        if (tempStr.equals("app_package")) {
            // Pages whose path contains "RDVSS" may not open windows from JavaScript; every other
            // app_package page may.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(!path.contains("RDVSS"));
            if (path.contains("app_package/ISDM") || path.contains("app_package/wp") || path.contains("app_package/doc")) {
                webView.getSettings().setDisplayZoomControls(false);// 设置WebView使用内置缩放机制时，是否展示用户界面的缩放控件
                webView.getSettings().setSupportZoom(false); // 是否支持变焦

            }
            String requestUrl = "file://" + AppEnvHelper.getRootPath(this)
                    + getIntent().getStringExtra("path");
            loadPage(requestUrl);
        } else {
            if (!TextUtils.isEmpty(path)) {
                // Drops the query: for "a/b.html?x=1" index is 8 and pPath is "a/b.html"; without
                // "?" the whole path is used.
                int index = path.contains("?") ? path.indexOf("?") : path.length();
                String pPath = path.substring(0, index).trim();
                // Every path not in this list, including an http(s) URL, is looked up as a file
                // under the root path; if that file is missing the bundled tip2.html page is shown
                // and nothing else loads.
                if (!"http://exam.example/wis18/dbwl.mobile.user.login.flow".equals(pPath) &&
                        !"http://exam.cn.example/wis18/dbwl.mobile.user.login.flow".equals(pPath) &&
                        !"http://tpswebapp.example/h5page-web/#/tab/homepage".equals(pPath) &&
                        !"http://tpswebapp.cn.example/h5page-web/#/tab/homepage".equals(pPath) &&
                        !"http://203.0.113.152:8080/wis18/dbwl.mobile.user.login.flow".equals(pPath) &&
                        !"http://203.0.113.191:8080/h5page-web-0.0.1-SNAPSHOT/#/login/homepage".equals(pPath) &&
                        !"http://file.cn.example/docs/share/index.html#/detail".equals(pPath) &&
                        !"http://203.0.113.70:8090/#/detail".equals(pPath)) {
                    File file;
                    // Any path mentioning HistoryMorningFile is checked against one fixed file
                    // under the root path.
                    if (path.contains("HistoryMorningFile")) {
                        file = new File(AppEnvHelper.getRootPath(this)
                                + "app_package/MorningExpress/HistoryMorningFile.html");
                    } else {
                        String _p = path.substring(0, index);
                        file = new File(AppEnvHelper.getRootPath(this) + _p);
                    }
                    if (!file.exists()) {
                        loadPage("file:///android_asset/tip2.html");
                        return;
                    }
                }
            }
            // For remote URLs, linkValue "link" or "actionBar" shows a titled action bar whose
            // back button closes the activity. Whatever loads inside that block, the raw path
            // extra is loaded again afterwards, so it is the last load issued.
            if (path.indexOf("http://") > -1 || path.indexOf("https://") > -1) {
                if ("link".equals(linkValue) || "actionBar".equals(linkValue)) {
                    actionBar.setVisibility(View.VISIBLE);
                    actionBar.setTitle("详细信息", true, false, -2);
                    actionBar.setLeftAction(new ActionBar.AbstractAction(R.mipmap.return_back) {

                        @Override
                        public void performAction(View view) {
                            finish();

                        }
                    });
                    if ("link".equals(linkValue)) {
                        String requestUrl = "file://" + AppEnvHelper.getRootPath(this)
                                + getIntent().getStringExtra("path");
                        loadPage(requestUrl);
                    } else {
                        loadPage(path);
                    }

                } else {
                    actionBar.setVisibility(View.GONE);
                }

                loadPage(getIntent().getStringExtra("path"));
            } else {
                if (path.indexOf("file://") > -1) {
                    loadPage(getIntent().getStringExtra("path"));
                } else if (path.indexOf("MorningExpress/HistoryMorningFile.html") > -1) {
                    loadPage(path);
                } else {
                    // Everything after "&xdp=" is kept as a JavaScript function name:
                    // "page.html?a=1&xdp=goBackFn" gives "goBackFn". onKeyDown calls it only while
                    // an RDVS path is set.
                    if (path.contains("&xdp=")) {
                        goBackFunction = path.substring(path.indexOf("&xdp=") + 5);
                        hasCustomBack = true;
                        String tempUrl = "file://" + AppEnvHelper.getRootPath(this)
                                + getIntent().getStringExtra("path");
                        loadPage(tempUrl);
                    } else {
                        // CRM paths get "&isGpsOpen=true" or "false" appended, which assumes the
                        // path already has a query string.
                        if (path.toLowerCase().contains("crm")) {//如果跳转到销售拜访页面，则向webview传入gps是否开启标示
                            boolean isOpen = NewUtil.isGpsOpen(this);
                            if (isOpen) {
                                String tempUrl = "file://" + AppEnvHelper.getRootPath(this)
                                        + getIntent().getStringExtra("path")
                                        + "&isGpsOpen=true";
                                loadPage(tempUrl);
                            } else {
                                String tempUrl = "file://" + AppEnvHelper.getRootPath(this)
                                        + getIntent().getStringExtra("path")
                                        + "&isGpsOpen=false";
                                loadPage(tempUrl);
                            }
                        } else {
                            String tempUrl = "file://" + AppEnvHelper.getRootPath(this)
                                    + getIntent().getStringExtra("path");
                            loadPage(tempUrl); // 加载本地页面
                            String url = "file://" + AppEnvHelper.getRootPath(this)
                                    + getIntent().getStringExtra("path");
                            System.out.println("");
                        }

                    }
                }

            }

        }

    }

    /**
     * Every page load, including the javascript: URL from handleContactPicked, goes through here
     * so the monitor helper records the URL before the WebView loads it.
     */
    private void loadPage(String url) {
        WebViewMonitorHelper.getInstance().onLoadUrl(webView, url);
        webView.loadUrl(url);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initTitle() {
    }

    @Override
    public boolean isLoginRequired() {
        // Declares to BaseActivity that this screen needs a logged-in user.
        return true;
    }

    /**
     * Set by initParams when the path contains "&xdp="; onKeyDown calls goBackFunction only when
     * this is true and the name is not empty.
     */
    private boolean hasCustomBack = false;
    private String goBackFunction;

    @Override
    public void initView() {
        // Binds the layout, registers this activity with EventBus (undone in onDestroy) and routes
        // the delete, send and back views to onClick.
        setContentView(R.layout.acitivity_itreport);
        EventBus.getDefault().register(this);
        screenshotImage = findViewById(R.id.img_view);
        screenshotLayout = findViewById(R.id.frm_view);
        delImage = findViewById(R.id.img_del);
        sendText = findViewById(R.id.tv_send);
        delImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        rootLayout = findViewById(R.id.ll_root);
        backImage = findViewById(R.id.iv_back);
        webView = findViewById(R.id.itreports);
        backImage.setOnClickListener(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is a per-WebView setting available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,
                    true);
        }

        // Added to the activity stack here and removed in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);

        // The extra key is spelled "motitorType"; callers must use the same key or stay-time
        // reporting and the monitorType check in initParams see null.
        monitorType = getIntent().getStringExtra("motitorType");

        linkValue = getIntent().getStringExtra("linkValue");

        workflow = getIntent().getStringExtra("workflow");
        secureService = getIntent().getStringExtra("secureService");
        rdvsPath = getIntent().getStringExtra("RDVSPATH");
        //此时是RDVS业务，直接一次到尾
        if (rdvsPath != null && !TextUtils.isEmpty(rdvsPath)) {
            IApplication.rdvsPageFlag = "1";
        }

        boolean showBack = getIntent().getBooleanExtra("showBack", false);
        backImage.setVisibility(showBack ? View.VISIBLE : View.GONE);

        // Stored globally for this page and reset to an empty string in onDestroy.
        IApplication.setSecureService(secureService);
        // Created for every page but started only on the VMS branch of initParams.
        locationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
    }

    // 跳转回调
    private Uri cameraUri;
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbacks;

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order: file chooser, codes 36 and 37, then the image result code
        // whatever the request code, then camera codes, and finally every other request, which is
        // treated as a picked contact.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FileChooseChromeClient.REQUEST_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A cancelled chooser still answers the callback with null so the page's pending
                // file input is released; clearing the field means a later chooser sets a new one.
                if (resultCode != RESULT_OK) {
                    uploadCallbacks.onReceiveValue(null);
                    uploadCallbacks = null;
                } else {
                    // Without result data the camera output URI recorded by the chrome client is
                    // returned instead.
                    Uri result = data == null ? cameraUri : data.getData();
                    uploadCallbacks.onReceiveValue(new Uri[]{result});
                    uploadCallbacks = null;
                }
            } else {
                // Before Lollipop the single-URI callback set through initImageUri is answered.
                if (data != null) {
                    Uri result = data.getData();
                    uploadCallback.onReceiveValue(result);
                } else {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }

            }
        } else if (requestCode == 36) { // 查询员工信息回调
            if (resultCode == RESULT_OK) {
                String ecode = data.getStringExtra("data");
                // The returned code is placed inside single quotes as the argument to
                // searchEmpCallBack.
                webView.loadUrl("javascript:searchEmpCallBack('" + ecode + "')");
            }

        } else if (requestCode == 37) { // 查询供应商信息回调
            if (resultCode == RESULT_OK) {
                String vcode = data.getStringExtra("data");
                webView.loadUrl("javascript:searchVpCallBack('" + vcode + "')");
            }
        } else if (resultCode == ITReportImageActivity.RESULT_IMAGE_PATH) { // itreportImageActivity返回url回调
            String[] photopath = data.getStringArrayExtra("imagePath");
            if (photopath != null) {
                webView.init(this, photopath);
            }

        } else if (requestCode == WmsBridge.REQUEST_CAMERA || requestCode == 21) {
            // Camera results are handed back to the WMS WebView for processing.
            webView.cameraCallBack(requestCode, resultCode, data);

        } else { // 添加通讯录回调
            if (resultCode == RESULT_OK) {
                try {
                    // Errors while reading the picked contact are ignored, so the page simply gets
                    // no callback.
                    handleContactPicked(data);
                } catch (Exception e) {

                }
            }
        }
    }

    private LocationClient locationClient;

    @SuppressLint("NewApi")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape turns on fullscreen layout from Android M and lets content draw into the
        // display cutout from Android P; portrait clears fullscreen again from Android M.
        int uiOption = 0;
        int currentApiVersion = Build.VERSION.SDK_INT;
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentApiVersion >= Build.VERSION_CODES.M) {
                uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(uiOption);
            }
            if (currentApiVersion >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }

        } else {
            if (currentApiVersion >= Build.VERSION_CODES.M) {
                uiOption = View.SYSTEM_UI_FLAG_VISIBLE;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//会清除之前设置的flag
                getWindow().getDecorView().setSystemUiVisibility(uiOption);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The delete icon hides the screenshot preview, the back icon closes the activity and the
        // send text uploads the stored screenshot.
        switch (view.getId()) {
            case R.id.img_del:
                screenshotLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                sendScreenshot();
                break;
        }
    }

    /**
     * Set by downloadAttachment and passed to FileActivity when an office document is opened.
     */
    String fileId;

    @Override
    public void onStop() {
        super.onStop();
        // 上报页面使用时长
        if (!TextUtils.isEmpty(monitorType)) {
            long endTime = System.currentTimeMillis();
            Utils.reportStayTime(startTime, endTime, monitorType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TranObject tran) {
        switch (tran.getType()) {
            case GPSISOPEN_MSG:
                // The posted Boolean is turned into "true" or "false" for android_CRM_getGps.
                String isOpenGps = String.valueOf(tran.getObject());
                this.webView.loadUrl("javascript: android_CRM_getGps('"
                        + isOpenGps + "')");
                break;
            case DAKA_BIND_MSG:
                // The bind reply is parsed as JSON; errorCode 0 records the current user as the
                // bound employee code, any other value shows a failure toast.
                if (JSON.parseObject(tran.getObject().toString()).getIntValue("errorCode") == 0) {
                    AppConfig.bindEmpCode = IApplication.userName;
                    Toast.makeText(this, "绑定工号成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "绑定失败，请下次再试！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchViewEvent event) {
        if (webView != null) {
            // The null check skips the call once onDestroy has torn down the WebView.
            webView.loadUrl("javascript:switchViewPrompt()");
        }
    }

    private String secureService;

    private long startTime;
    public String monitorType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Start of the stay-time span that onStop reports.
        startTime = System.currentTimeMillis();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onCreate", false);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onResume", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All cleanup runs in one try block, so a failing step skips the steps after it and the
        // error is only logged.
        try {
            EventBus.getDefault().unregister(this);
            ActivityStackManager.getInstance().removeActivity(this);
            IApplication.rdvsPageFlag = "";
            IApplication.vmsPageFlag = "";
            // Deletes files fetched into the download directory during this page's life.
            FileUtils.clearDirectory(AppConfig.downloadDir);
            IApplication.setSecureService("");

            // CookieManager is shared by the whole process, so this removes every WebView cookie
            // in the app, not only this page's.
            CookieSyncManager.createInstance(this);
            final CookieManager manager = CookieManager.getInstance();
            manager.removeSessionCookie();
            manager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            if (locationClient != null) {
                locationClient.disableAssistantLocation();
            }
            if ((webView != null)) {
                // Loading is stopped, JavaScript disabled and the clients detached before destroy,
                // and the field is set to null so later callers see the page as gone.
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.removeAllViews();
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.clearView();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setVisibility(View.GONE);
                webView.destroy();
                webView = null;
            }
            // Hides the preview and stops screenshot listening; it reads screenshotLayout, so it
            // needs initView to have run.
            hideScreenshot2();//删除图片监听
            ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
        } catch (Exception e) {
            ErrorLogger.record(e);
        }
    }

    // 添加通讯录
    @SuppressWarnings("deprecation")
    public void handleContactPicked(Intent data) {
        // Reads the picked contact's name and id, gathers all its phone numbers and email
        // addresses and its department, and passes them to the page's transDataToCRM as one JSON
        // string with keys phone, name, departMent and email.
        List<String> phone = new ArrayList<>();
        List<String> email = new ArrayList<>();
        ContentResolver reContentResolverol = getContentResolver();
        Uri contactData = data.getData();
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(contactData, null, null, null, null);
        // The picker returns a single contact, so only the first row is read.
        cursor.moveToFirst();
        String username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
        // Phone rows are matched by CONTACT_ID equal to the id read from the picked row.
        Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

        String departMent = "";
        String jsonData = "";

        while (phones.moveToNext()) {
            phone.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)));
        }
        Cursor organizations = reContentResolverol.query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, null);
        // Each organization row overwrites departMent, so the last row's department wins and a
        // null department becomes an empty string.
        while (organizations.moveToNext()) {
            departMent = organizations.getString(organizations.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
            if (departMent == null) {
                departMent = "";
            }
        }
        Cursor emails = reContentResolverol.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        while (emails.moveToNext()) {
            email.add(emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
        }
        try {
            Map<String, Object> jsonmap = new HashMap<String, Object>();
            jsonmap.put("phone", phone);//手机联系方式
            jsonmap.put("name", username);//姓名
            jsonmap.put("departMent", departMent);//部门
            jsonmap.put("email", email);
            jsonData = JSON.toJSONString(jsonmap);
        } catch (Exception e) {
        }


        // The JSON text goes through the UTF-8 helper and is then placed inside double quotes as
        // the argument to transDataToCRM.
        String utf8String = Utils.toUtf8(jsonData);

        String noticeInfos = "javascript:transDataToCRM(\"" + utf8String + "\")";
        loadPage(noticeInfos);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onRestart", false);
    }

    // 下载附件并按文件类型打开
    class DownLoadTask extends AsyncTask<String, Integer, Integer> {

        /**
         * Used only for the failure toast.
         */
        private Context context;

        DownLoadTask(final Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() { //执行线程前的准备工作
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Both download and cache directories are emptied before each download, so only the
            // newest attachment remains.
            FileUtils.clearDirectory(AppConfig.downloadDir);
            FileUtils.clearDirectory(AppConfig.cacheDir);
            DownloadUtils downloadUtils = new DownloadUtils();   //打开下载程序类，这是个人封装的一个下载类
            try {
                // params[0] is the link and params[1] the target directory, as passed by
                // downloadAttachment.
                downloadUtils.downloadToTemp(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Downloads are allowed again whether this one worked or not.
            canDownload = Boolean.TRUE; //下载完成，重新恢复标志
            if (result == 0) {
                Toast.makeText(context, "文件下载异常,请重试", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Intent intent = null;
                    // Extensions are matched case-sensitively, so "report.PDF" falls through to
                    // the unsupported-format message. Office files and PDFs open in FileActivity
                    // through the global fileUri; only office files also carry fileId.
                    if (AppConfig.downloadFilePath.endsWith(".doc")
                            || AppConfig.downloadFilePath.endsWith(".docx")
                            || AppConfig.downloadFilePath.endsWith(".xls")
                            || AppConfig.downloadFilePath.endsWith(".xlsx")
                            || AppConfig.downloadFilePath.endsWith(".ppt")
                            || AppConfig.downloadFilePath.endsWith(".pptx")) {
                        AppConfig.fileUri = Uri.fromFile(new File(
                                AppConfig.downloadFilePath));
                        intent = new Intent(TemplateActivity.this,
                                FileActivity.class);
                        intent.putExtra("fileId", fileId);
                        intent.putExtra("loginValid", true);
                    } else if (AppConfig.downloadFilePath.endsWith(".txt")) { // 文档
                        intent = EmployeeCodeUtil
                                .getTextFileIntent(AppConfig.downloadFilePath, false);
                    } else if (AppConfig.downloadFilePath.endsWith(".jpg")
                            || AppConfig.downloadFilePath.endsWith(".png")
                            || AppConfig.downloadFilePath.endsWith(".jpeg")) {
                        // Images are shown in the PDF view activity with the "ispng" flag set.
                        intent = new Intent(TemplateActivity.this,
                                WaitHandlePdfViewActivity.class);
                        intent.putExtra("filename", AppConfig.downloadFilePath);
                        intent.putExtra("ispng", true);
                    } else if (AppConfig.downloadFilePath.endsWith(".pdf")) { // pdf
                        AppConfig.fileUri = Uri.fromFile(new File(
                                AppConfig.downloadFilePath));
                        intent = new Intent(TemplateActivity.this,
                                FileActivity.class);
                        intent.putExtra("loginValid", true);
                    } else {
                        ToastAlone.show(TemplateActivity.this,
                                "对不起，您的文件格式暂时不支持", Toast.LENGTH_LONG);
                    }
                    if (intent != null) {
                        startActivity(intent);
                        TemplateActivity.this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                    }
                } catch (Exception e) {
                    LogUtil.error("打开附件异常：" + e.getMessage());
                    // If opening fails the downloaded files are removed as well.
                    FileUtils.clearDirectory(AppConfig.downloadDir);
                    FileUtils.clearDirectory(AppConfig.cacheDir);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is not examined, so while an RDVS path is set every key event calls RDVSGoBack,
        // then the custom back function if one exists, then WebView history back, and the event is
        // consumed.
        if (rdvsPath != null && !TextUtils.isEmpty(rdvsPath)) {
            webView.loadUrl("javascript:RDVSGoBack();");
            if (hasCustomBack && !TextUtils.isEmpty(goBackFunction)) {
                webView.loadUrl("javascript:" + goBackFunction + "();");
            }
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //单独ecc的列表
    @Override
    public void getEccPicsList(int selectedPosition, String[] datas) {
        // Opens the photo viewer on the given image list at the chosen position.
        Intent intent = new Intent(TemplateActivity.this, PhotoViewActivity.class);
        intent.putExtra("ecc_pics", datas);
        intent.putExtra("ecc_position", selectedPosition);
        startActivity(intent);
    }

    @Override
    public void setIntent() {
        Intent intent = new Intent(this, ITReportImageActivity.class);
        // Fixed limit of 5 images; the result returns with ITReportImageActivity.RESULT_IMAGE_PATH
        // and is matched on that result code.
        intent.putExtra("imgcount", MAX_IMAGE_COUNT);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_SET_INTENT);
    }

    @Override
    public void setIntent(int imgcount) {
        Log.i("TAG", "old");
        // Same as the no-argument setIntent but the page sets the image limit.
        Intent intent = new Intent(this, ITReportImageActivity.class);
        intent.putExtra("imgcount", imgcount);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_SET_INTENT);
    }

    /**
     * 移动设备最新wp---ecc版本
     */
    @Override
    public void setEccIntent(int imgcount) {
        // Opens TestPicActivity with the page's image limit and the current path.
        Intent intent = new Intent(this, TestPicActivity.class);
        intent.putExtra("imgcount", imgcount);
        intent.putExtra("path", getIntent().getStringExtra("path"));
        startActivityForResult(intent, REQUEST_ECC_PIC);
    }

    //生日寄语短信
    @Override
    public void smsToBirthday(String mobile, String smsText) { // 生日寄语
        // Opens an SMS composer with the text and recipient passed as "sms_body" and "address"
        // extras.
        Intent intentSms = new Intent(Intent.ACTION_VIEW);
        intentSms.setData(Uri.parse("smsto:"));
        intentSms.setType("vnd.android-dir/mms-sms");
        intentSms.putExtra("sms_body", smsText);
        intentSms.putExtra("address", mobile);
        this.startActivity(intentSms);
    }

    // 微信
    @Override
    public void weixinToBirthday(String smsText) {
        // 复制内容到剪贴板后直接打开微信
        Intent intent = new Intent();
        // Targets one messaging app's launcher activity; if no activity resolves for it a
        // not-installed toast is shown, otherwise the text is copied to the clipboard first so the
        // user can paste it after the app opens.
        ComponentName cmp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        if (apps == null || apps.size() == 0) {
            Toast.makeText(context, "对不起，您尚未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(smsText);
            this.startActivity(intent);
        }
    }

    @Override
    public void shareUm(String shareText) { // 设备自定义分享
        // shareText为json字符串
        JSONObject object;
        try {
            // A share string that does not parse shows a failure toast and shares nothing.
            object = Utils.parseJson(shareText);
        } catch (Exception e) {
            e.getMessage();
            ToastAlone.showShort(this, "分享失败");
            return;
        }

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(object.getString("title")); // 标题
        // An empty introduction falls back to the title: {"title":"T","introduce":""} shares with
        // introduction "T".
        if (TextUtils.isEmpty(object.getString("introduce"))) {
            shareBean.setIntroduce(object.getString("title")); // 简介
        } else {
            shareBean.setIntroduce(object.getString("introduce")); // 简介
        }
        shareBean.setUrl(object.getString("url")); // 分享的url
        shareBean.setImzgeCode(object.getString("imzgeCode")); // 图片编码
        Utils.share(this, shareBean);
    }

    @Override
    public void getRequestedOrientation(String type) {
        // "landscape" forces landscape; any other value, including null, forces portrait. The
        // current value is checked first so an unchanged orientation is not requested again.
        if ("landscape".equals(type)) {//横屏
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {//竖屏
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 获取系统通讯录列表
     */
    @Override
    public void getSystemAddressBook() {
        // The picked contact comes back through the final branch of onActivityResult into
        // handleContactPicked.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    @Override
    public void openBroswer(String url) {
        Uri uri = Uri.parse(url);
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    //截屏监听
    @Override
    public void registerScreenManager() {
        Log.i("thread", Thread.currentThread().getName());
        // The manager is created and started on the UI thread; each call creates a new manager and
        // stores it in screenShotManager.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                screenShotManager = ScreenShotListenManager.newInstance(TemplateActivity.this)
                        .setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        // 回调不在主线程，需要post到界面
                        if (!TextUtils.isEmpty(imagePath)) {
                            // After a 100 ms delay the path is stored for sendScreenshot, the
                            // preview is shown and the image is loaded into it with Glide.
                            screenshotLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    screenshotPath = imagePath;
                                    screenshotLayout.setVisibility(View.VISIBLE);
                                    Glide.with(TemplateActivity.this).load(imagePath).into(screenshotImage);

                                }
                            }, 100);
                        }

                    }
                });
                screenShotManager.startListen();
            }
        });
    }

    //在主线程隐藏截屏界面
    @Override
    public void hideScreenshot() {
        Thread.currentThread().getName();
        // Posts to the main looper so the bridge can call this from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().getName();
                screenshotLayout.setVisibility(View.GONE);
            }
        });
    }

    //截屏界面隐藏
    public void hideScreenshot2() {
        // Touches views directly, so it must run on the UI thread; onDestroy calls it there.
        screenshotLayout.setVisibility(View.GONE);
        if (screenShotManager != null) {
            screenShotManager.stopListen();
        }
    }

    //截屏发送
    public void sendScreenshot() {
        // The extension after the last dot becomes the file type: "/pics/Screenshot_1.png" gives
        // "png". With no screenshot the path is empty, the file does not exist and
        // uploadBase64File sends nothing.
        String subfffix = screenshotPath.substring(screenshotPath.lastIndexOf(".") + 1);
        uploadBase64File(screenshotPath, subfffix);
    }

    //显示对话框
    private ProgressDialog progressDialog;

    //文件下载
    @Override
    public void getKnowledgeFilesId(String url, String fileType, String knowledgeTag) {
        // The dialog is shown before the download starts; pdfDownloadReceiver dismisses it when
        // the file is complete.
        progressDialog = createProgressDialog(this);
        progressDialog.show();
        this.knowledgeTag = knowledgeTag;
        downloadFile(url, fileType);

    }

    /**
     * mqms手机桌面快捷入口下载文件
     */
    @Override
    public void getMqmsFilesDownLoad(String inputUrl, String inputColumn) {
        HashMap<String, String> nameAndValue = new HashMap<String, String>();
        // The column value is lowercased and mapped to a file type; "not_allowed" stops with a
        // toast, any other result switches the global render mode to "H5" and starts a GET
        // download with no parameters.
        String fileExtensionName = FileTypeUtils.getFileType(inputColumn.toLowerCase());
        if ("not_allowed".equals(fileExtensionName)) {
            Toast.makeText(TemplateActivity.this, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        } else {

            IApplication.renderMode = "H5";

        }
        DownLoadManagerUtil downLoadManagerUtil = new DownLoadManagerUtil();
        downLoadManagerUtil.getDownload(inputUrl, nameAndValue, this, fileExtensionName);
    }

    /**
     * 显示对话框
     *
     * @param context
     * @return
     */
    public ProgressDialog createProgressDialog(Context context) {
        // The dialog cannot be cancelled by the user, so only a download receiver removes it; it
        // is also stored in the field as well as returned.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载,请稍候");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }


    /**
     * DPPM下载文件
     */
    @Override
    public void getDppmFiles(String inputUrl, String inputColumn) {
        HashMap<String, String> nameAndValue = new HashMap<String, String>();
        // Same checks as getMqmsFilesDownLoad, but the file is fetched with a POST request.
        String fileExtensionName = FileTypeUtils.getFileType(inputColumn.toLowerCase());
        if ("not_allowed".equals(fileExtensionName)) {
            Toast.makeText(TemplateActivity.this, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        } else {

            IApplication.renderMode = "H5";

        }
        DownLoadManagerUtil downLoadManagerUtil = new DownLoadManagerUtil();
        downLoadManagerUtil.postDownload(inputUrl, nameAndValue, this, fileExtensionName);
    }

    //收起输入法
    @Override
    public void getInputSoft() {
        // Hides the soft keyboard for the WebView.
        KeyBoardUtil.hideKeyboard(context, webView);
    }

    //知识库录音
    @Override
    public void getKnowledgeBaseVideo(String url, String highSp, String videoId, String videoName, String headPhoto, String empCode, String empName, String orgCode) {
        // Passes the page's video data under VideoActivity's keys, which differ from the parameter
        // names: empCode goes to "logUserId", empName to "nickName" and orgCode to "userName";
        // mark is "KNOWLEDGE".
        Intent intent = new Intent(this, VideoActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("standardVideoUrl", url);
        mBundle.putString("highVideoUrl", highSp);
        mBundle.putString("videoId", videoId);
        mBundle.putString("videoName", videoName);
        mBundle.putString("headImg", headPhoto);
        mBundle.putString("logUserId", empCode);
        mBundle.putString("nickName", empName);
        mBundle.putString("userName", orgCode);
        mBundle.putString("mark", "KNOWLEDGE");
        intent.putExtras(mBundle);
        GlobalKt.startWithAppInfo(intent, this.appInfo);
    }

    //ecc录制播放
    @Override
    public void getEccVideo(String standardSp, String news, String videoId, String videoName, String headPhoto, String empCode, String empName, String orgCode, String videoImg) {
        // Same mapping as the knowledge video, with the cover image added as "audioImgUrl" and
        // mark "ECC".
        Intent intent = new Intent(this, VideoActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("standardVideoUrl", standardSp);
        mBundle.putString("highVideoUrl", news);
        mBundle.putString("videoId", videoId);
        mBundle.putString("videoName", videoName);
        mBundle.putString("headImg", headPhoto);
        mBundle.putString("logUserId", empCode);
        mBundle.putString("nickName", empName);
        mBundle.putString("userName", orgCode);
        mBundle.putString("audioImgUrl", videoImg);//videoImg为视频封面图
        mBundle.putString("mark", "ECC");
        intent.putExtras(mBundle);
        GlobalKt.startWithAppInfo(intent, this.appInfo);
    }

    //ecc录制播放（无封面图）
    @Override
    public void getEccVideo(String standardSp, String news, String videoId, String videoName, String headPhoto, String empCode, String empName, String orgCode) {
        // Same as the overload above but without a cover image.
        Intent intent = new Intent(this, VideoActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("standardVideoUrl", standardSp);
        mBundle.putString("highVideoUrl", news);
        mBundle.putString("videoId", videoId);
        mBundle.putString("videoName", videoName);
        mBundle.putString("headImg", headPhoto);
        mBundle.putString("logUserId", empCode);
        mBundle.putString("nickName", empName);
        mBundle.putString("userName", orgCode);
        mBundle.putString("mark", "ECC");
        intent.putExtras(mBundle);
        GlobalKt.startWithAppInfo(intent, this.appInfo);
    }

    //语音合成的使用
    @Override
    public void playVoice(String text) {
        Bundle bundle = new Bundle();
        // The service reads the text under this bundle key, so the key must match on both sides.
        bundle.putString("qazwsxedc", text);
        Intent intentService = new Intent(context, SpeechSynthesisIntentService.class);
        intentService.putExtras(bundle);
        startService(intentService);//调用多次，相当于播放字符串队列
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onStart", false);
    }

    /**
     * Lets subclasses reach BaseActivity's result handling directly, bypassing this class's
     * dispatch.
     */
    protected void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onWindowFocusChanged(boolean b) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.TemplateActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(b);
    }

    //沟通码详情返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent message) {
        // 3016 is the code requestQuickHelpDetail passes, so only quick-help replies are handled;
        // the whole reply is used as the search code.
        if (message.getCode() == 3016) {
            String response = String.valueOf(message.getObject());
            System.out.println("MessageCodeQuickHelpDetail=" + response);
            openQuickHelpDetail(response);
        }
    }


}
