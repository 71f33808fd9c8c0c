/*
 * Connects the hosting activity and its WebView to page JavaScript. Each @JavascriptInterface
 * method can be called from the page and does native work such as intents, files, location,
 * scanning, cipher calls and HTTP. It either returns a value at once or answers later by loading a
 * "javascript:fn(...)" URL into the same WebView. Bridge calls arrive off the UI thread, so
 * results for the page are moved to the main thread first, through runOnMainThread,
 * activity.runOnUiThread or main-looper handlers. Shared fields pair calls with their later
 * callbacks: cameraImagePath, openFileName, fileId with downloadReady, and the static
 * submitCallbacks map.
 */
package com.brilarix.app.addressbook.web_apps.widgets;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.FileActivity;
import com.brilarix.app.addressbook.activity.PhotoViewActivity;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.ThirdJsSearchEmpActivity;
import com.brilarix.app.addressbook.activity.ThirdJsVpsearchActivity;
import com.brilarix.app.addressbook.activity.VideoActivity;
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
import com.brilarix.app.addressbook.kit.DeviceIdHelper;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.photoSelect.utils.ImageCompressor;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.service.SpeechSynthesisIntentService;
import com.brilarix.app.addressbook.util.AliyunHttpDNSNetWorkHelper;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.CipherUtils;
import com.brilarix.app.addressbook.util.DownLoadManagerUtil;
import com.brilarix.app.addressbook.util.DownloadUtils;
import com.brilarix.app.addressbook.util.EmployeeCodeUtil;
import com.brilarix.app.addressbook.util.FileTypeUtils;
import com.brilarix.app.addressbook.util.FileUtils;
import com.brilarix.app.addressbook.util.KeyBoardUtil;
import com.brilarix.app.addressbook.util.LocationUntil;
import com.brilarix.app.addressbook.util.LocationUtil;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ScanUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.Utils;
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
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.photo.PhotoPicker;
import com.jalnotix.base.user.UserInfo;
import com.jalnotix.base.user.UserManager;
import com.jalnotix.base.utils.StatusBarUtils;
import com.quamevo.wms.data.NazaSubmitData;
import com.quamevo.wms.net.util.Base64Encoder;
import com.quamevo.wms.net.util.TextCipher;
import com.quamevo.wms.server.WmsServerClient;
import com.quamevo.wms.server.download.FileDownloader;
import com.quamevo.wms.ui.WebShare;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Built once per WebView and activity pair; every callback it sends goes back into that same
 * webView.
 */
public class JavaScriptInterfaceAll {

    /**
     * Host for launched intents, system services and the several close methods, all of which
     * simply call finish() on it.
     */
    private final FragmentActivity activity;
    private final WebView webView;
    private static final int REQUEST_CONTACT_PICK = 200;
    private String cameraImagePath;
    /**
     * Static and shared with WebViewClient.ajaxSubmitContext, so entries stored through that class
     * are read and removed here, and every instance of this class sees the same map.
     */
    public static Map<String, String> submitCallbacks = com.quamevo.wms.ui.WebViewClient.ajaxSubmitContext;
    private String fileId;
    /**
     * The same object that webModel was built with; getEccVideoPlay and getKnowledgeBaseVideoPlay
     * pass it along when starting video screens.
     */
    ItemH5AppResponse.AppInfo appInfo;
    private final WebModel webModel;

    private String backPressCallback = null;

    /**
     * appInfo must be an ItemH5AppResponse.AppInfo or null; any other type throws
     * ClassCastException at the cast, before webModel is built.
     */
    public JavaScriptInterfaceAll(WebView webView, FragmentActivity activity, Object appInfo) {
        this.webView = webView;
        this.activity = activity;
        this.appInfo = (ItemH5AppResponse.AppInfo) appInfo;
        this.webModel = new WebModel(activity, webView, (ItemH5AppResponse.AppInfo) appInfo);
    }

    /**
     * 通知 WebView 保存图片完成
     */
    private void notifySavePicFinished(boolean success, String filePath, String fileName) {
        // success and filePath are inlined into single-quoted JS literals, so the page receives
        // the boolean as the text 'true' or 'false'.
        webView.loadUrl("javascript:onSavePicFinished('" + success + "','" + filePath + "')");
    }

    /**
     * 在主线程执行任务
     */
    private void runOnMainThread(Runnable task) {
        // Returns at once; the task runs later on the UI thread, which is where WebView calls such
        // as loadUrl have to happen.
        GlobalKt.getMainHandler().post(task);
    }

    // ============================================================================================
    // Kotlin 互操作方法
    // ============================================================================================

    /**
     * 扫描结果回调 - Kotlin 调用方法 (newOpenScan)
     */
    private Unit onScanResult(String barcode) {
        // JSONObject.quote yields a double-quoted, escaped JS literal, so barcodes containing
        // quotes or backslashes reach scanCallBack unchanged.
        webView.loadUrl("javascript:scanCallBack(" + org.json.JSONObject.quote(barcode) + ")");
        // Returning null satisfies the Kotlin function type that expects Unit; the caller ignores
        // the value. The other on...Result helpers below do the same.
        return null;
    }

    /**
     * 位置获取结果回调 - Kotlin 调用方法
     */
    private Unit onLocationResult(String lbsLocation) {
        webView.loadUrl("javascript:locationCallBack('" + lbsLocation + "')");
        return null;
    }

    /**
     * 搜索员工结果回调 - Kotlin 调用方法
     */
    private Unit onSearchEmpResult(Integer requestCode, Integer resultCode, Intent data) {
        // resultCode is unboxed for the comparison; a cancelled or failed search sends no callback
        // at all, so the page simply never hears back.
        if (resultCode == Activity.RESULT_OK) {
            String sData = data.getStringExtra("data");
            webView.loadUrl("javascript:searchEmpCallBack('" + sData + "')");
        }
        return null;
    }

    /**
     * 搜索VP结果回调 - Kotlin 调用方法
     */
    private Unit onSearchVpResult(Integer requestCode, Integer resultCode, Intent data) {
        // Same flow as onSearchEmpResult, but the "data" extra goes to searchVpCallBack.
        if (resultCode == Activity.RESULT_OK) {
            String sData = data.getStringExtra("data");
            webView.loadUrl("javascript:searchVpCallBack('" + sData + "')");
        }
        return null;
    }

    /**
     * 选择照片结果回调 - Kotlin 调用方法
     */
    private Unit onSelectPhotoResult(List photoUrls) {
        // An empty pick sends nothing to the page, unlike onPhotosPicked, which always calls back.
        if (photoUrls.size() > 0) {
            // The raw List is copied into a String array; a non-String element would throw
            // ArrayStoreException here.
            String[] imgs = (String[]) photoUrls.toArray(new String[0]);
            sendImagesToHandler(imgs);
        }
        return null;
    }


    /**
     * 语音结果回调 - Kotlin 调用方法 (openVoice)
     */
    private Unit onVoiceResult(String result) {
        // openVoice, openVoiceModule and startRecognition all report through the same getVoiceData
        // page function, so the page cannot tell which call produced a result.
        webView.loadUrl("javascript:getVoiceData('" + result + "')");
        return null;
    }

    /**
     * 语音结果回调 - Kotlin 调用方法 (openVoiceModule)
     */
    private Unit onVoiceModuleResult(String result) {
        webView.loadUrl("javascript:getVoiceData('" + result + "')");
        return null;
    }


    /**
     * 语音识别结果回调 - Kotlin 调用方法 (startRecognition)
     */
    private Unit onRecognitionResult(String result) {
        webView.loadUrl("javascript:getVoiceData('" + result + "')");
        return null;
    }

    /**
     * 扫码结果回调 - Kotlin 调用方法 (openScan)
     */
    private Unit onScanCodeResult(String result) {
        webView.loadUrl("javascript:scanCallBack(" + org.json.JSONObject.quote(result) + ")");
        return null;
    }

    /**
     * 图片选择结果回调 - Kotlin 调用方法 (getNewPhotoHtml)
     */
    private Unit onPhotosPicked(List photos) {
        // No empty check: with zero photos the handler still runs and sends '' to both
        // backSelectImg and imageSelectCallBack.
        String[] imgs = (String[]) photos.toArray(new String[0]);
        sendImagesToHandler(imgs);
        return null;
    }

    /**
     * 材料选择结果回调 - Kotlin 调用方法 (getNewPhotoMaterialExc)
     */
    private Unit onMaterialPicked(List localMedias) {
        // Same path as onPhotosPicked; the list from getNewPhotoMaterialExc is sent on as plain
        // path strings.
        String[] imgs = (String[]) localMedias.toArray(new String[0]);
        sendImagesToHandler(imgs);
        return null;
    }

    @JavascriptInterface
    public void backCalls() {
        // backCalls, backAbout, closeURL, webFinish, finishWebView, backToLogin and
        // setLandscapeFinish all just finish the host activity.
        activity.finish();
    }

    @JavascriptInterface
    public void backAbout() {
        activity.finish();
    }


    /**
     * 为webview提供用户基本信息
     */
    @JavascriptInterface
    public String getBasicPersionData() {
        // Any failure while building the object, such as a missing user entity or organization, is
        // caught and turned into an empty string instead of an error in the page.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            //获取用户基本信息
            UserInfo.UserEntity.Employee empInfo = UserManager.INSTANCE.getUserInfo().getUserEntity().getEmployee();
            jsonObj.put("userId", IApplication.userName);
            jsonObj.put("token", IApplication.deviceToken);
            jsonObj.put("mobileNo", empInfo.getMobileNo());
            jsonObj.put("empName", empInfo.getEmpName());
            jsonObj.put("casCookie", IApplication.casCookie);
            jsonObj.put("sessionId", IApplication.sessionId);
            jsonObj.put("orgCode", IApplication.organization.getOrgCode());
            jsonObj.put("orgId", IApplication.organization.getOrgId());
            jsonObj.put("orgName", IApplication.organization.getOrgName());
            jsonObj.put("headPhoto", empInfo.getHeadPhoto());
            jsonObj.put("emailUserName", empInfo.getEmailUserName());
            jsonObj.put("appVersionName", Utils.getVersionName(activity));
            jsonObj.put("IPAddress", NewUtil.getIpAddress(activity));
            jsonObj.put("deviceToken", IApplication.pushDeviceToken);
            jsonObj.put("deviceId", DeviceIdHelper.getDeviceId(activity));

            // String.valueOf serializes the fastjson object into JSON text with the fields
            // collected above.
            return String.valueOf(jsonObj);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 把键盘默认设置为手写
     */
    @JavascriptInterface
    public void getInputSoftTypeWriting() {
        KeyBoardUtil.showSoftInput(activity, webView);
    }

    @JavascriptInterface
    public void getBasicToolsMethod(String callback) {
        // Computed on the bridge thread; only the loadUrl is posted to the UI thread.
        String deviceInfo = NewUtil.getBasicTools(activity);
        // callback is used as a bare function name, and deviceInfo is wrapped in single quotes as
        // its one argument.
        runOnMainThread(() -> webView.loadUrl("javascript: " + callback + "('" + deviceInfo + "')"));
    }


    /**
     * 获取密码接口，提供给js调用
     */
    @JavascriptInterface
    public String getPassword() {
        String password;
        try {
            // The stored password is first passed through EmployeeCodeUtil.encode and then
            // CipherUtils.encrypt; if either throws, the page gets "".
            password = CipherUtils.encrypt(EmployeeCodeUtil.encode(IApplication.userPassword));
        } catch (Exception e) {
            e.getMessage();
            password = "";
        }
        return password;
    }

    /**
     * 设置当前页面的屏幕方向
     *
     * @param orientation
     */
    @JavascriptInterface
    public void getRequestedOrientation(String orientation) {
        // Only the exact string "landscape" selects landscape; any other value, including null,
        // selects portrait. The orientation is set only when it differs from the current request.
        if ("landscape".equals(orientation)) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 查看图片大图
     */
    @JavascriptInterface
    public void getEccPics(int currentPage, String[] pics) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // Full-size viewer receives the whole URL array plus the index to open first.
        intent.putExtra("ecc_pics", pics);
        intent.putExtra("ecc_position", currentPage);
        activity.startActivity(intent);
    }

    /**
     * 打开视频
     *
     * @param standardVideoUrl 标清
     * @param highVideoUrl     高清
     * @param videoId          视频ID
     * @param videoName        视频名称
     * @param headImg          头像路径
     * @param logUserId        源用户ID
     * @param nickName         源用户昵称
     * @param userName         源用户用户名
     * @param webImage         音频图片地址
     */
    @JavascriptInterface
    public void getEccVideoPlay(String standardVideoUrl, String highVideoUrl, String videoId,
                                String videoName, String headImg, String logUserId,
                                String nickName, String userName, String webImage) {
        Intent intent = new Intent(activity, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("standardVideoUrl", standardVideoUrl);
        bundle.putString("highVideoUrl", highVideoUrl);
        bundle.putString("videoId", videoId);
        bundle.putString("videoName", videoName);
        bundle.putString("headImg", headImg);
        bundle.putString("logUserId", logUserId);
        bundle.putString("nickName", nickName);
        bundle.putString("userName", userName);
        bundle.putString("audioImgUrl", webImage);
        // The mark extra tells VideoActivity where the video came from: "ECC" here and in the
        // eight-argument overload, "KNOWLEDGE" in getKnowledgeBaseVideoPlay.
        bundle.putString("mark", "ECC");
        intent.putExtras(bundle);
        // Launched through GlobalKt.startWithAppInfo with this page's appInfo rather than through
        // activity.startActivity.
        GlobalKt.startWithAppInfo(intent, appInfo);
    }

    /**
     * 打开视频（无音频图片）
     */
    @JavascriptInterface
    public void getEccVideoPlay(String standardVideoUrl, String highVideoUrl, String videoId,
                                String videoName, String headImg, String logUserId,
                                String nickName, String userName) {
        // Same extras as the nine-argument version except audioImgUrl, which is left out.
        Intent intent = new Intent(activity, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("standardVideoUrl", standardVideoUrl);
        bundle.putString("highVideoUrl", highVideoUrl);
        bundle.putString("videoId", videoId);
        bundle.putString("videoName", videoName);
        bundle.putString("headImg", headImg);
        bundle.putString("logUserId", logUserId);
        bundle.putString("nickName", nickName);
        bundle.putString("userName", userName);
        bundle.putString("mark", "ECC");
        intent.putExtras(bundle);
        GlobalKt.startWithAppInfo(intent, appInfo);
    }

    /**
     * 打开知识库内视频
     *
     * @param standardVideoUrl 标清
     * @param highVideoUrl     高清
     * @param videoId          视频ID
     * @param videoName        视频名称
     * @param headImg          头像路径
     * @param logUserId        源用户ID
     * @param nickName         源用户昵称
     * @param userName         源用户用户名
     */
    @JavascriptInterface
    public void getKnowledgeBaseVideoPlay(String standardVideoUrl, String highVideoUrl, String videoId,
                                          String videoName, String headImg, String logUserId,
                                          String nickName, String userName) {
        Intent intent = new Intent(activity, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("standardVideoUrl", standardVideoUrl);
        bundle.putString("highVideoUrl", highVideoUrl);
        bundle.putString("videoId", videoId);
        bundle.putString("videoName", videoName);
        bundle.putString("headImg", headImg);
        bundle.putString("logUserId", logUserId);
        bundle.putString("nickName", nickName);
        bundle.putString("userName", userName);
        bundle.putString("mark", "KNOWLEDGE");
        intent.putExtras(bundle);
        GlobalKt.startWithAppInfo(intent, appInfo);
    }

    /**
     * 进入海康视频播放activity
     *
     * @param empCode   工号
     * @param searchKey 搜索信息
     * @param deptSeq   组织序列
     * @param psnlevel  职级
     * @param mark      视频标记
     * @param nowPage   打开方式
     */
    @JavascriptInterface
    public void androidEnterHIKRealPaly(String empCode, String searchKey, String deptSeq, String psnlevel, String mark, String nowPage) {
        // Posted to the UI thread because startHikVideo starts an activity and then applies a
        // transition animation.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                startHikVideo(empCode, searchKey, deptSeq, psnlevel, mark, nowPage);
            }
        });
    }

    private void startHikVideo(String empCode, String searchKey, String deptSeq, String psnlevel, String mark, String nowPage) {
        Intent intent = new Intent(activity, IsdmVideoActivity.class);
        intent.putExtra("empCode", empCode);
        // The extra names differ from the parameter names: searchKey travels as "searchInfo" and
        // deptSeq as "deptseq".
        intent.putExtra("searchInfo", searchKey);
        intent.putExtra("deptseq", deptSeq);
        intent.putExtra("psnlevel", psnlevel);
        intent.putExtra("mark", mark);
        intent.putExtra("nowPage", nowPage);
        activity.startActivity(intent);
        // The bottom-in animation only takes effect when called right after startActivity.
        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);
    }

    /**
     * 获取当前网络是否连通
     */
    @JavascriptInterface
    public boolean networkIsConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which maps to false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    /**
     * 判断是否已经绑定
     */
    @JavascriptInterface
    public String judgeBind(int fileType) {
        // fileType 1 gives the text "false"; every other value gives an empty string, never
        // "true".
        if (fileType == 1) {
            return "false";
        }
        return "";
    }


    /**
     * 下载文件并打开
     */
    @JavascriptInterface
    public void downLoadFile(String url) {
        // The load flag is cleared even when the download is skipped; while downloadReady is
        // false, a download is already running and this call does nothing else.
        WaitHandlePdfViewActivity.setLoadFlag(false);
        if (downloadReady) {
            downloadFile(url);
        }
    }

    /**
     * 语音信息朗读，提供给js调用
     */
    @JavascriptInterface
    public void playVoice(String content) {
        Bundle bundle = new Bundle();
        // The text to speak goes to the speech service under the extra key qazwsxedc.
        bundle.putString("qazwsxedc", content);
        Intent intent = new Intent(activity, SpeechSynthesisIntentService.class);
        intent.putExtras(bundle);
        activity.startService(intent);
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public String getLocation() {

        LocationUntil locationUntil = new LocationUntil(activity);
        // The JSON is read right after startLocation, so the page gets whatever LocationUntil
        // holds at that moment.
        locationUntil.startLocation();
        return locationUntil.getLocationJson().toString();
    }

    /**
     * 获取gps信息
     */
    @JavascriptInterface
    public void getLocationFromBD() {
        webModel.locateFromBaidu();
    }


    /**
     * 下载MQMS文件
     */
    @JavascriptInterface
    public void getMqmsFiles(String url, String fileName) {
        HashMap<String, String> header = new HashMap<>();
        // Lower-casing the whole name lets the extension check ignore case, e.g. "Report.PDF" is
        // checked as "report.pdf".
        String suffix = fileName.toLowerCase();
        String typeOfFile = FileTypeUtils.getFileType(suffix);
        // Types rejected by FileTypeUtils stop here with a toast, before renderMode is touched.
        if ("not_allowed".equals(typeOfFile)) {
            Toast.makeText(activity, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        }
        // The global render mode is set to "H5" before the download starts.
        IApplication.renderMode = "H5";
        new DownLoadManagerUtil().getDownload(url, header, activity, typeOfFile);
    }

    //---------------加载h5拍照--------------------------------
    @JavascriptInterface
    public void getNewPhotoHtml(int type, int count,
                                boolean isPoint, boolean isCrop, boolean isCompress) {
        // All five arguments are ignored; the picker always opens with type 2 and at most 9 items.
        PhotoPicker.Companion.pick(2, 9, photoUrls -> onPhotosPicked(photoUrls));
    }

    @JavascriptInterface
    public void getDppmFilesDownLoad(String url, String fileName) {
        HashMap<String, String> header = new HashMap<>();
        String suffix = fileName.toLowerCase();
        String typeOfFile = FileTypeUtils.getFileType(suffix);
        if ("not_allowed".equals(typeOfFile)) {
            Toast.makeText(activity, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
            return;
        }
        IApplication.renderMode = "H5";
        // Identical to getMqmsFiles except that the file is fetched with postDownload instead of
        // getDownload.
        new DownLoadManagerUtil().postDownload(url, header, activity, typeOfFile);
    }

    /*
     * 选照片
     */
    @JavascriptInterface
    public void getNewPhotoMaterialExc(int type, int count,
                                boolean isPoint, boolean isCrop, boolean isCompress) {
        int pickType;
        // type 0 maps to picker type 2 and any other value to type 1; count and the boolean flags
        // are ignored, and the limit stays 9.
        if(type==0) {
            pickType=2;
        }else {
            pickType = 1;
        }
        PhotoPicker.Companion.pick(pickType, 9, localMedias -> onMaterialPicked(localMedias));
    }

    @JavascriptInterface
    public String getOutPlatformInfo() {
        // Returns the "from" field of the app info, or "" when either the info or the field is
        // null.
        ItemH5AppResponse.AppInfo info = webModel.getAppInfo();
        if(info==null){
            return "";
        }
        String from = info.getFrom();
        if (from != null) {
            return from;
        }
        return "";
    }

    /**
     * Safe to call from any thread: the paths are handed to imageSelectHandler as message what=1,
     * and that handler runs on the main looper.
     */
    public void sendImagesToHandler(String[] imgs) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = imgs;
        imageSelectHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void input() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                openWorkflowPage();
            }
        });
    }

    private void openWorkflowPage() {
        // The local workflow page is loaded into this same WebView from the app root path, with
        // back=1 in its query.
        webView.loadUrl("file://" + AppEnvHelper.getRootPath(activity) + "app_package/workflow/index.html?back=1");
    }

    /**
     * Runs on the main looper, so its loadUrl calls are always on the UI thread, whichever thread
     * sent the message.
     */
    private final Handler imageSelectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String[] imgs = (String[]) msg.obj;
                    // paths is joined with "$" and paths1 with ","; for ["a.jpg","b.jpg"] the loop
                    // builds "a.jpg$b.jpg" and "a.jpg,b.jpg", and backSelectImg receives the comma
                    // form first.
                    StringBuilder paths = new StringBuilder();
                    StringBuilder paths1 = new StringBuilder();
                    for (int i = 0; i < imgs.length; i++) {
                        if ((i > 0) || (i < imgs.length)) {
                            if (i == 0) {//第一次循环时
                                paths = new StringBuilder();
                            } else {
                                paths.append("$");
                            }
                        }
                        paths.append(imgs[i]);
                        if (i == imgs.length - 1) {
                            paths1.append(imgs[i]);
                        } else {
                            paths1.append(imgs[i]);
                            paths1.append(",");
                        }
                    }
                    webView.loadUrl("javascript:backSelectImg('" + paths1.toString() + "')");
                    webView.loadUrl("javascript:imageSelectCallBack('" + paths.toString() + "')");
                    break;
                case 2:
                    // Reports the fixed path that openCamera stored in cameraImagePath.
                    webView.loadUrl("javascript:cameraCallBack('" + cameraImagePath + "')");
                    break;
            }
        }
    };

    /**
     * 判断当前用户是否开启了GPS
     */
    @JavascriptInterface
    public void judgeGPSisOpen() {

        // The GPS state is read on the bridge thread; only the page callback is moved to the UI
        // thread.
        boolean gpsOpen = NewUtil.isGpsOpen(activity);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callGpsStatus(gpsOpen);
            }
        });

    }

    /**
     * 提供给js使用的http-dns解析接口
     */
    @JavascriptInterface
    public void androidHttpDns(String host) {
        // host is appended without URL encoding.
        String url = "http://203.107.1.1/ACCOUNT_ID/d?host=" + host;
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs asynchronously, so this method returns before any answer arrives; the page
        // always learns the result through httpDnsCallBack.
        AliyunHttpDNSNetWorkHelper.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log(AliyunHttpDNSNetWorkHelper.class.getSimpleName(), e.getMessage());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:httpDnsCallBack('')");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == AliyunHttpDNSNetWorkHelper.SUCCESS_CODE) {
                        String result = response.body().string();
                        final AliyunHttpDNSJavaBean bean = new Gson().fromJson(result, AliyunHttpDNSJavaBean.class);
                        // A missing or empty ips list is treated as a lookup failure, the same as
                        // a non-success status.
                        if(bean.ips != null&& bean.ips.size() != 0) {

                            final String ipList = JSON.toJSONString(bean.ips);

                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:httpDnsCallBack('" + ipList + "')");
                                }
                            });

                        }else {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:httpDnsCallBack('')");
                                }
                            });
                        }

                    }else {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:httpDnsCallBack('')");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parsing errors and a null body end up here; as in every other failing
                    // branch, the page gets httpDnsCallBack(''), and only this branch also reports
                    // the exception.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:httpDnsCallBack('')");
                        }
                    });
                    ErrorLogger.report(e);
                }


            }
        });

    }

    @JavascriptInterface
    public void handle(String jsonData, String successId, String errorId) {
        // The JSON request and the two callback ids are passed as-is to JSHandlerUtils, which gets
        // this webView to answer through.
        JSHandlerUtils.handle(webView, jsonData, successId, errorId);
    }

    @JavascriptInterface
    public String getVirtualLocationApps() {
        // The list from VirtualLocationUtil is serialized to JSON text for the page.
        return JSON.toJSONString(VirtualLocationUtil.INSTANCE.getVirtualLocationApps());
    }

    /**
     * 下载安装包
     */
    @JavascriptInterface
    public void downLoadApk(String url, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // If some installed app can view the URL, the download is handed to it; otherwise
        // UpdateService downloads the package itself under the given name and shows its
        // notification.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "邦帮帮正在下载..", Toast.LENGTH_LONG).show();
            UpdateService.Builder.create(name)
                    .setIcoResId(R.mipmap.icon_bwx)
                    .setContentTitle("邦帮帮")
                    .setIcoSmallResId(R.mipmap.icon_logo)
                    .build(activity);
        }
    }

    /**
     * 复制对应的内容到剪切板上
     */
    @JavascriptInterface
    public void clipboardText(@NonNull String content) {
        // A null label is allowed; the text becomes the primary clip and replaces whatever was on
        // the clipboard.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 通知文件下载
     */
    @JavascriptInterface
    public void androidFileDownload(String url) {
        // The external storage root is used when its state is "mounted"; otherwise files go under
        // the app's cache directory.
        String storageFilePath = "mounted".equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : activity.getCacheDir().getPath();
        final String targetDir = storageFilePath + "/BRILARIX_ISDMFILE";
        File dir = new File(targetDir);
        // Creates the directory when it is missing or when the path exists but is not a directory;
        // the mkdirs result is not checked.
        if (!(dir.exists() && dir.isDirectory())) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // FileDownloader callbacks may arrive off the UI thread, so both toasts and the broadcast
        // are posted to the main thread; progress updates are ignored.
        FileDownloader.download(url, targetDir, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadSuccess(final String savePath) {
                final File targetFile = new File(savePath);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("文件下载至:" + savePath);
                        // 通知系统刷新本地文件列表
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(targetFile.getPath())));
                        // The media-scanner broadcast makes the saved file show up in the device's
                        // file and gallery listings.
                        activity.sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("文件下载失败:" + e.getMessage());
                    }
                });
            }

            @Override
            public void onDownloadProgress(int progress) {

            }
        });
    }

    @JavascriptInterface
    public void openUrlResource(String path, String filename) {
        WmsBridge bridge = WmsBridge.getInstance();
        // openFileName must be set before the bridge call, because openFileHandler reads it when
        // the bridge signals that the file is ready.
        this.openFileName = filename;
        bridge.openUrlResource(activity, path, filename, openFileHandler);
    }

    //打开本地网址，文件scheme
    @JavascriptInterface
    public void redirectUrl(String localFilePath) {
        if (!TextUtils.isEmpty(localFilePath)) {
            String url = "file://" + AppEnvHelper.getRootPath(activity) + localFilePath;
            // The URL is loaded on the UI thread, as WebView requires.
            activity.runOnUiThread(() -> {
                loadRedirectUrl(url);
            });
        }
    }

    /**
     * 通知WebView加载重定向URL
     */
    private void loadRedirectUrl(String url) {
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public String getDisplayCutout() {
        return DisplayCutoutHelper.INSTANCE.getDisplayCutout();
    }

    @JavascriptInterface
    public String openGetGps() {
        // The GPS reading comes from WmsBridge and is returned to the page as a string.
        return WmsBridge.getInstance().getGps(activity);
    }

    @JavascriptInterface
    public void openCamera(String fileName) {
        // The stored path is fixed and does not depend on fileName; imageSelectHandler case 2
        // later reports it to cameraCallBack.
        cameraImagePath = AppEnvHelper.getDataPath(activity) + "app_package/path.jpg";
        WmsBridge.getInstance().openCamera(fileName, activity);
    }

    @JavascriptInterface
    public void closeURL() {
        activity.finish();
    }

    @JavascriptInterface
    public void webFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public void finishWebView() {
        activity.finish();
    }

    @JavascriptInterface
    public void backToLogin() {
        activity.finish();
    }

    /**
     * 解密Html
     */
    @JavascriptInterface
    public void decipheringHtml(String formatString) {
        try {
            // If decoding fails, the original text is used unchanged for decryption.
            formatString = URLDecoder.decode(formatString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TextCipher cipher = new TextCipher();
        // The key is derived from AppEnvHelper's key seed, so decipheringHtml and decipheringJs
        // use the same key for the same app environment.
        String ciphertext = cipher.decrypt(formatString, cipher.createKey(AppEnvHelper.getKeySeed(activity)));
        // CR-LF pairs are removed so the decrypted markup fits inside the single-quoted JS string
        // passed to document.write.
        ciphertext = ciphertext.replaceAll("\r\n", "");
        executeJs("window.document.write('" + ciphertext + "')");
    }

    /**
     * 提供给webview控制状态栏颜色的方法
     */
    @JavascriptInterface
    public void setStatusBar(boolean needDark, String colorStr) {
        // Posted to the UI thread because window and status bar changes must happen there.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        applyStatusBarColor(colorStr, needDark);
                    }
                }
        );
    }

    private void applyStatusBarColor(String colorAsString, boolean isDark) {
        try {
            // parseColor throws for text it cannot parse, e.g. "red1"; the catch below then
            // reports it and the bar stays unchanged.
            int color = Color.parseColor(colorAsString);
            // A fully transparent color such as "#00000000" parses to 0 and also makes the bar
            // transparent before the style is applied.
            if (color == 0) {
                StatusBarUtils.setTransparent(activity);
            }
            BarUtil.setStatusBarStyle(activity, isDark, color);
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    /**
     * 进入分享界面
     */
    @JavascriptInterface
    public void share(String content) {
        // The page's content string goes unchanged to WebShare.
        WebShare.INSTANCE.share(content);
    }

    /**
     * 分享图片：传入base64字符串，保存到本地后分享
     */
    @JavascriptInterface
    public void sharePicture(String base64) {
        // Decoding and saving run on a new thread; the file is named with a fixed prefix plus the
        // current millisecond time, and sharing starts from the save callback.
        new Thread(() -> WebUtil.saveBase64Image(base64, "移动办公-" + System.currentTimeMillis(),
                Environment.DIRECTORY_PICTURES,
                //保存到本地完成回调处理分享
                (success, fileName, imageFile) -> WebUtil.shareImage(imageFile))).start();
    }

    /**
     * Inner class so it can read fileId, set downloadReady and launch screens from the outer
     * activity.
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
        protected Integer doInBackground(String... params) {
            // Both directories are emptied before each download, so only the newest downloaded
            // file is kept.
            FileUtils.clearDirectory(AppConfig.downloadDir);
            FileUtils.clearDirectory(AppConfig.tempDir);
            int resultFlag = 0;//下载失败
            DownloadUtils down = new DownloadUtils(); //下载工具类
            try {
                // params[0] is the URL and params[1] the destination directory, as passed by
                // downloadFile.
                down.downloadToTemp(params[0], params[1]);
                resultFlag = 1;//下载成功

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns 1 for success and 0 for failure.
            return resultFlag;
        }

        @Override
        protected void onPostExecute(Integer result) {

            // The flag is reset before the result is checked, so downLoadFile accepts a new
            // request whether this download succeeded or not.
            downloadReady = true;
            if (result == 0) {
                Toast.makeText(context, "文件下载异常,请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                //根据文件的不同后缀来用不同的方式打开
                Intent intent = null;
                // The viewer is chosen by the extension of the shared AppConfig.downloadFilePath.
                // Matching is case-sensitive, so "x.PDF" reaches the unsupported-format toast.
                if (AppConfig.downloadFilePath.endsWith(".doc") || AppConfig.downloadFilePath.endsWith(".docx") || AppConfig.downloadFilePath.endsWith(".xls")
                        || AppConfig.downloadFilePath.endsWith(".xlsx") || AppConfig.downloadFilePath.endsWith(".ppt")
                        || AppConfig.downloadFilePath.endsWith(".pptx")) { //office文件
                    AppConfig.fileUri = Uri.fromFile(new File(AppConfig.downloadFilePath));
                    intent = new Intent(activity, FileActivity.class);
                    // fileId was extracted from the URL by downloadFile before this task started.
                    intent.putExtra("fileId", fileId);
                    intent.putExtra("loginValid", true);
                } else if (AppConfig.downloadFilePath.endsWith(".txt")) { //txt文件
                    intent = EmployeeCodeUtil.getTextFileIntent(AppConfig.downloadFilePath, false);
                } else if (AppConfig.downloadFilePath.endsWith(".jpg") || AppConfig.downloadFilePath.endsWith(".png") || AppConfig.downloadFilePath.endsWith(".jpeg")) { //jpg,png文件
                    intent = new Intent(activity, WaitHandlePdfViewActivity.class);
                    intent.putExtra("filename", AppConfig.downloadFilePath);
                    intent.putExtra("ispng", true);
                } else if (AppConfig.downloadFilePath.endsWith(".pdf")) {
                    AppConfig.fileUri = Uri.fromFile(new File(AppConfig.downloadFilePath));
                    intent = new Intent(activity, FileActivity.class);
                    intent.putExtra("loginValid", true);
                } else {
                    ToastAlone.show(activity, "对不起，您的文件格式暂时不支持", Toast.LENGTH_LONG);
                }
                if (intent != null) {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                }
            } catch (Exception e) {
                // If opening the file fails, both download directories are cleared again and the
                // error is reported.
                FileUtils.clearDirectory(AppConfig.downloadDir);
                FileUtils.clearDirectory(AppConfig.tempDir);
                ErrorLogger.report(e);
            }
        }
    }

    @JavascriptInterface
    public String submit(String url, String data, String httpType) {
        // Kept callable; it always returns this fixed message pointing to ajaxSubmit.
        return "此方法不再使用，请使用ajaxSubmit";
    }

    /**
     * 写入联系人
     */
    @JavascriptInterface
    public String writeContact(String params) {
        // Contact writing is delegated to WmsBridge, and its result string goes back to the page.
        return WmsBridge.getInstance().writeContact(activity, params);
    }

    /**
     * 读取联系人列表
     */
    @JavascriptInterface
    public org.json.JSONObject readContactList() {
        return WmsBridge.getInstance().readContactList(activity);
    }

    @JavascriptInterface
    public void openAssignOriginalView(final String jsonStr) {
        // webModel opens the original view using the raw JSON from the page.
        webModel.openOriginal(activity, jsonStr);
    }

    /**
     * 推送注册
     */
    @JavascriptInterface
    public String pushRegister(final String appNo) {
        // The app number is passed to WmsBridge for push registration, and its result string is
        // returned.
        return WmsBridge.getInstance().pushRegister(appNo, activity);
    }

    /**
     * 取出用户头像
     */
    @JavascriptInterface
    public String queryAvatar() {
        // Reads the head photo from the global employee object.
        return IApplication.employee.getHeadPhoto();
    }


    /**
     * 修改通讯录联系人
     */
    @JavascriptInterface
    public String modifyContact(final String params) {
        return WmsBridge.getInstance().modifyContact(activity, params);
    }

    /**
     * 删除通讯录联系人
     */
    @JavascriptInterface
    public String deleteContact(final String params) {
        return WmsBridge.getInstance().deleteContact(activity, params);
    }

    /**
     * 判断手机是否支持扫码
     */
    @JavascriptInterface
    public boolean isSupportScan() {
        // Always true, whatever the device can actually do.
        return true;
    }

    @JavascriptInterface
    public void openScan(final String callback) {
        // Scanning and its reply to the named callback are handled by WmsBridge.
        WmsBridge.getInstance().openScan(activity, callback);
    }


    @JavascriptInterface
    public void ajaxSubmit(String url, String data, String httpType, String time) {
        WmsBridge bridge = WmsBridge.getInstance();
        NazaSubmitData nazaSubmitData = new NazaSubmitData();
        nazaSubmitData.url = url;
        nazaSubmitData.data = data;
        nazaSubmitData.httpType = httpType;
        nazaSubmitData.time = time;
        // The result comes back later as a message to ajaxCallbackHandler, whose obj is the key
        // into submitCallbacks.
        bridge.ajaxSubmit(ajaxCallbackHandler, nazaSubmitData, activity);
    }

    private final Handler ajaxCallbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The stored value and its key go to ajaxSubmitCallBack; for a key that is not in the
            // map, the first argument becomes the text "null".
            webView.loadUrl("javascript:ajaxSubmitCallBack('" + submitCallbacks.get(msg.obj.toString()) + "','" + msg.obj.toString() + "')");
            // The entry is removed after use, so the shared static map does not grow and each key
            // is answered only once.
            submitCallbacks.remove(msg.obj.toString());
        }
    };

    @JavascriptInterface
    public String decrptyData(String encrptyContent) {
        return WmsBridge.getInstance().decryptData(encrptyContent, activity);

    }

    @JavascriptInterface
    public String encrptyData(String normalContent) {
        return WmsBridge.getInstance().encryptData(normalContent, activity);
    }

    @JavascriptInterface
    public void setBackPressInterceptFunction(String jsFunction) { // 设置返回键拦截
        // Stores the page's function name for back-press interception; each call replaces the
        // previous value, and null clears it.
        this.backPressCallback = jsFunction;
    }

    /**
     * h5取值方法
     */
    @JavascriptInterface
    public String getH5Value(String key) {
        // getH5Value, setH5Value and delH5Value share IApplication.cacheHolder, so values set by
        // one page can be read by any other page in the app.
        return IApplication.cacheHolder.get(key);
    }

    /**
     * 删除H5值
     */
    @JavascriptInterface
    public void delH5Value(String key) {
        IApplication.cacheHolder.delete(key);
    }

    /**
     * h5存值
     *
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void setH5Value(String key, String value) {
        ContentValues v = new ContentValues();
        v.put("keystr", key);
        v.put("valuestr", value);
        // Stored as a row in "table_h5" with columns keystr and valuestr.
        IApplication.cacheHolder.insert("table_h5", v);
    }

    @JavascriptInterface
    public boolean saveImageToLocal(String base64) {
        //默认存储路径
        String storageFilePath = "mounted".equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : activity.getCacheDir().getPath();
        String targetDir = storageFilePath + "/saveImageToLocal";
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current millisecond time, so two saves in the same millisecond would use
        // the same file name.
        String fileName = System.currentTimeMillis() + ".png";
        // 保存文件到本地
        File f = new File(dir, fileName);
        try {
            // NO_WRAP decoding expects plain base64; a data-URL prefix or invalid characters throw
            // and the method returns false.
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bytes);
            fos.flush();
            fos.close();
            //通知图库更新
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), f.getAbsolutePath(), fileName, null);
            // 通知系统刷新本地文件列表
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(f.getPath())));
            activity.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void rotateScreenToLeft() {
        // "Left" always means portrait and "right" always means landscape, whatever the current
        // orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @JavascriptInterface
    public void rotateScreenToRight() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @JavascriptInterface
    public void setLandscapeFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public int getH5Version() {
        // The H5 version number is read from NewUtil and returned unchanged.
        return NewUtil.getH5Version();
    }

    /**
     * 解密JS
     */
    @JavascriptInterface
    public void decipheringJs(String formatString) {
        try {
            formatString = URLDecoder.decode(formatString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TextCipher cipher = new TextCipher();
        String ciphertext = cipher.decrypt(formatString, cipher.createKey(AppEnvHelper.getKeySeed(activity)));
        // The decrypted text is run as script in the page through a javascript: URL on the UI
        // thread.
        executeJs(ciphertext);
    }

    /**
     * 通知WebView执行JS方法
     */
    private void executeJs(String method) {
        // The javascript: prefix is added here, so callers pass only the script body.
        runOnMainThread(() -> webView.loadUrl("javascript:" + method));
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return DisplayUtil.getStatusBarHeight(activity);
    }


    @JavascriptInterface
    public int getStatusBarHeightDp() {
        // The pixel height is made a float and converted to dp, e.g. 72 px at density 3.0 would
        // give 24 dp.
        return DensityUtils.px2dp(DisplayUtil.getStatusBarHeight(activity) + 0.0F);
    }

    @JavascriptInterface
    public String decodeBase64ToFile(String base64, String fileName) {
        // fileName is resolved under app_package and may contain subfolders.
        File file = new File(AppEnvHelper.getRootPath(activity) + "app_package/" + fileName);
        // Names that resolve outside app_package, e.g. "../x.bin", are refused with "" before
        // anything is written.
        if (!isInAppPackage(file)) {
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
            // The file is created if missing and then overwritten by FileOutputStream; a base64 or
            // write failure returns "".
            file.createNewFile();
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            // On success the absolute path is returned, so the page can refer to the written file.
            return AppEnvHelper.getRootPath(activity) + "app_package/" + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String encodeBase64(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream is = new FileInputStream(file);
                // The buffer is sized from the file length, so the whole file is held in memory
                // before encoding.
                byte[] bytes = new byte[(int) file.length()];
                is.read(bytes);
                is.close();
                // Missing files and read errors both fall through to "".
                return new Base64Encoder().encode(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String encodeBase64File(String fileName) {
        try {
            File file = new File(AppEnvHelper.getRootPath(activity) + "app_package/" + fileName);
            // Same app_package check as decodeBase64ToFile; both outcomes are also written to the
            // WmsServerClient log.
            if (isInAppPackage(file) && file.exists()) {
                FileInputStream is = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                is.read(bytes);
                is.close();
                WmsServerClient.appendLog(activity, "写入文件成功准备文件转base64返回");
                return new Base64Encoder().encode(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WmsServerClient.appendLog(activity, "文件转base64失败");
        return "";
    }

    /**
     * 压缩图片并转为base64
     */
    @JavascriptInterface
    public String encodeBase64Photo(String filePath) {
        // Only the last path segment is kept, so the compressed copy reuses the source file name,
        // e.g. "/a/b/p.jpg" gives "p.jpg".
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // Uses external cache when storage is "mounted", otherwise internal cache; the compressed
        // copies go under imageCompress in that directory.
        String cacheDir = (Environment.getExternalStorageState().equals("mounted") ? activity.getExternalCacheDir()
                : activity.getCacheDir()).getAbsolutePath();
        String separator = File.separator;
        String compressDir = cacheDir + separator + "imageCompress" + separator;
        File dir = new File(compressDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // ImageCompressor writes the compressed copy to the target path and returns its
            // base64; any failure gives "".
            return ImageCompressor.compressToBase64(filePath, compressDir + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 保存base64格式图片到本地，并回调js
     */
    @JavascriptInterface
    public void savePictureBase64(String base64, String actionId) {
        // actionId becomes the saved file name; saving runs on a new thread and the page is
        // answered through onSavePicFinished.
        new Thread(() -> saveBase64Picture(base64, actionId)).start();
    }

    private void saveBase64Picture(String base64, String fileName) {
        //保存到本地完成回调处理
        WebUtil.saveBase64Image(base64, fileName, Environment.DIRECTORY_PICTURES,
                (success, filePath, imageName) -> notifySavePicFinished(success, filePath, imageName));
    }


    @JavascriptInterface
    public void toOtherH5App(String key) {
        // Builds a relative path to another local H5 app with the session values in the query;
        // only empName and jobName are URI-encoded.
        String url = "app_package/" + key + "/index.html?userId=" + IApplication.userName + "&empName="
                + Uri.encode(IApplication.employee.getEmpName())
                + "&jobName=" + Uri.encode(IApplication.organization.getOrgName())
                + "&casCookie=" + IApplication.casCookie + "&sessionId="
                + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken;
        Intent intent = new Intent(activity, TemplateActivity.class);
        // TemplateActivity receives the built path along with the motitorType extra.
        intent.putExtra("motitorType", "78");
        intent.putExtra("path", url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public String switchImg(String filePath, String newPath) {
        try {
            // newPath is the output location under app_package; filePath is the source image and
            // may be anywhere.
            String loadImgPath = AppEnvHelper.getRootPath(activity) + "app_package/" + newPath;
            // Output paths that resolve outside app_package are refused before any decoding.
            if (!isInAppPackage(new File(loadImgPath))) {
                return "";
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Bitmap bitmap = decodeSampledBitmap(filePath, 640, 960);
            // The sampled image is re-encoded as JPEG at quality 30 into memory and then written
            // out in one go.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, output);
            File duibFile = new File(loadImgPath);
            if (!duibFile.exists()) {
                duibFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(duibFile);
            byte[] in = output.toByteArray();
            System.out.println(in.length);
            fos.write(in);
            fos.close();
            return loadImgPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The rule for every page-supplied path that is written or read under app_package.
     */
    private boolean isInAppPackage(File file) {
        try {
            String base = new File(AppEnvHelper.getRootPath(activity) + "app_package").getCanonicalPath();
            // Comparing canonical paths resolves ".." and symlinks, and the added separator
            // rejects app_package itself and siblings such as "app_package2".
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Two-pass decode: first only the bounds, to choose a sample size, then the pixels, followed
     * by an EXIF-based rotation and scale.
     */
    private Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        //先设置它为ture那么第二次才可以得到options的高度和宽度
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 开始计算正确的inSampleSize

        options.inSampleSize = Math.max(((options.outHeight + reqHeight - 1) / reqHeight), (options.outWidth + reqWidth - 1) / reqWidth);
        // The expression just above is a ceiling division: a 3000x4000 (h x w) image with a
        // 640x960 limit gives max(3959/960, 4639/640) = max(4, 7) = 7. Unreadable files report 0
        // bounds, which yields 0 and is raised to 1 here.
        if (options.inSampleSize == 0) {
            options.inSampleSize = 1;
        }

        //计算获得压缩比例后需要设置回false否则返回一个null
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be false again, or this call would return no pixels.
        Bitmap b = BitmapFactory.decodeFile(filePath, options);
        try {
            // 这里解决 图片 自动旋转 90 度的问题
            ExifInterface exifInterface = new ExifInterface(filePath);
            // Missing orientation tags give -1, which leaves the rotation at 0.
            int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int digree = 0;
            switch (tag) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
            Matrix m = new Matrix();
            m.setRotate(digree);
            float temp;
            // For 0 or 180 degrees the limits are compared with width and height as they are; for
            // 90 or 270 they are swapped. For example, a 1000x750 bitmap at 0 degrees scales by
            // min(640/1000, 960/750) = 0.64 to 640x480.
            if ((digree == 0) || (digree == 180)) {
                temp = Math.min(reqWidth / (float) b.getWidth(), reqHeight / (float) b.getHeight());
                // Scaling is added only when the image was subsampled, so small images keep their
                // size and are only rotated.
                if (options.inSampleSize > 1) {
                    m.postScale(temp, temp);
                }
            } else {
                temp = Math.min(reqWidth / (float) b.getHeight(), reqHeight / (float) b.getWidth());
                if (options.inSampleSize > 1) {
                    m.postScale(temp, temp);
                }
            }
            Bitmap fixBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            // createBitmap may return the same object when nothing changes; the old bitmap is
            // recycled only when a new one was made.
            if (fixBitmap != b) {
                b.recycle();
                b = fixBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On EXIF or transform failure the file is decoded again with the same options,
            // without rotation.
            b = BitmapFactory.decodeFile(filePath, options);
        }
        return b;
    }

    /**
     * 待打开文件的名称
     */
    String openFileName;

    private final Handler openFileHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setDataAndType(Uri.fromFile(new File(AppEnvHelper.getRootPath(activity) + openFileName + "." +
                            openFileName)), "application/*");
                    try {
                        activity.startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Gate between downLoadFile and DownLoadTask: cleared when a download starts and set again in
     * onPostExecute.
     */
    private Boolean downloadReady = true;


    public void downloadFile(String url) {
        try {
            // Takes the text between the last "&" and the last "=", e.g. "...?id=3&doc=9" gives
            // "doc". If the URL has no "=", substring throws, the error is reported, and fileId
            // keeps its previous value.
            fileId = url.substring(url.lastIndexOf("&") + 1, url.lastIndexOf("="));
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        // Cleared before the task starts, so further downLoadFile calls are ignored until
        // onPostExecute runs.
        downloadReady = false;
        /** 获取SD卡的路径 **/
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConfig.downloadDir; //SD卡路径
        DownLoadTask downtask = new DownLoadTask(activity);
        // The task receives the URL and the external-storage download directory as its two
        // parameters.
        downtask.execute(url, filePath);
    }

    /**
     * 选照片
     */
    @JavascriptInterface
    public void selectPhoto(int maxNumber) {
        // More than one photo selects picker type 2; otherwise type 1. maxNumber is also the
        // limit.
        PhotoPicker.Companion.pick(maxNumber > 1 ? 2 : 1, maxNumber, photoUrls -> onSelectPhotoResult(photoUrls));
    }

    /*
    视频扫码
     */
    @JavascriptInterface
    public void newOpenScan(String type) {
        // type is ignored; the result goes to scanCallBack as an escaped literal.
        ScanUtil.INSTANCE.scan(activity, barcode -> onScanResult(barcode));
    }

    /**
     * 按类名打开页面，找不到时使用模板页面
     */
    @JavascriptInterface
    public void newWeb(String className, String path, boolean outLink) {
        if (!TextUtils.isEmpty(path)) {
            // The class name is built by convention, e.g. "File" gives
            // com.brilarix.app.addressbook.activity.FileActivity.
            String fullClassName = "com.brilarix.app.addressbook.activity." + className + "Activity";
            Class claz;
            try {
                claz = Class.forName(fullClassName);
            } catch (Exception e) {
                // Any lookup failure falls back to TemplateActivity, so a page asking for an
                // unknown class still opens a screen.
                claz = TemplateActivity.class;
            }
            Intent intent = new Intent(activity, claz);
            intent.putExtra("path", path);
            intent.putExtra("outLink", outLink);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 使用浏览器打开网址
     */
    @JavascriptInterface
    public void openBrowser(String loadPath){
        // The BROWSABLE category limits the choice to apps that accept web links; empty paths are
        // ignored here, unlike openBroswer.
        if (!TextUtils.isEmpty(loadPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(loadPath));
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void openBroswer(String loadPath) {
        // No empty check and no category, so any app that handles the URI's scheme may open it.
        Uri uri = Uri.parse(loadPath);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * 扫描二维码
     */
    @JavascriptInterface
    public void openScan(){
        // Same scanner as newOpenScan; the result goes to scanCallBack.
        ScanUtil.INSTANCE.scan(activity, barcode -> onScanCodeResult(barcode));
    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void openVoiceModule(){
        VoiceUtil.INSTANCE.startVoiceInput(activity, result -> onVoiceModuleResult(result));
    }

    /**
     * 语音转文字
     */
    @JavascriptInterface
    public void openVoice(){
        VoiceUtil.INSTANCE.startVoiceInput(activity, result -> onVoiceResult(result));
    }

    /**
     * 给Gps开关状态，反馈给js
     */
    private void callGpsStatus(boolean isOpen){
        // The boolean reaches android_CRM_getGps as the text 'true' or 'false'.
        String jsCallGps = "javascript: android_CRM_getGps('" + isOpen + "')";
        webView.loadUrl(jsCallGps);
    }

    /**
     * 地图定位
     */
    @JavascriptInterface
    public void getLocationAMap() {
        // The location text goes to locationCallBack in single quotes.
        LocationUtil.INSTANCE.requestLocation(activity, lbsLocation -> onLocationResult(lbsLocation));
    }

    /**
     * 在新页面打开网址
     */
    @JavascriptInterface
    public void newWeb(String path, boolean userInter) {
        if (!TextUtils.isEmpty(path)) {
            // Opens a new copy of the current activity class with the given path, instead of
            // loading it into this WebView.
            Intent intent = new Intent(activity, activity.getClass());
            intent.putExtra("path", path);
            intent.putExtra("outLink", userInter);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    }

    @JavascriptInterface
    public void smsToBirthday(String contactNumber, String contactText) {
        Intent smsToIntent = new Intent(Intent.ACTION_VIEW);
        // setType after setData clears the data URI, so the recipient comes only from the
        // "address" extra.
        smsToIntent.setData(Uri.parse("smsto:"));
        smsToIntent.setType("vnd.android-dir/mms-sms");
        smsToIntent.putExtra("sms_body", contactText);
        smsToIntent.putExtra("address", contactNumber);
        activity.startActivity(smsToIntent);
    }

    @JavascriptInterface
    public void tellcallback(String phone) {
        Intent i;
        // ACTION_CALL dials at once without a dialer confirmation; without the call-phone
        // permission startActivity throws SecurityException.
        i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void weixinToBirthday(String contactText) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        // The launch intent is resolved first, so the text is copied and the app opened only when
        // WeChat is installed; otherwise a toast is shown.
        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, 1);
        if (resolveInfos != null && resolveInfos.size() != 0) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The message text is placed on the clipboard for the user to paste, since this launch
            // intent carries no text.
            cmb.setText(contactText);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "对不起，您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始语音识别
     */
    @JavascriptInterface
    public void startRecognition() {
        VoiceUtil.INSTANCE.startRecognition(activity, result -> onRecognitionResult(result));
    }

    /**
     * H5文件关闭语音识别
     */
    @JavascriptInterface
    public void stopRecognition() {
        VoiceUtil.INSTANCE.stopRecognition();
    }

    //获取微信发票
    @JavascriptInterface
    public void fetchWechatInvoices(String data) {
        IWXAPI api = WeChatInvoicesUtil.createApi(activity);
        // A null API returns silently, with no toast and no callback.
        if (api == null) return;
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        WeChatInvoicesUtil.fetchInvoices(api, activity);
    }

    //获取支付宝发票
    @JavascriptInterface
    public void fetchAlipayInvoices(String data) {
        // Hands the activity to InvoiceManager; data is ignored.
        InvoiceManager.launchAlipayInvoice(activity);
    }

    @JavascriptInterface
    public void androidOpenURI(String path) {
        // Opens the path in a separate WebActivity; empty or null paths do nothing.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("path", path);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开office页面
     */
    @JavascriptInterface
    public void androidOfficeBrowser(String path) {
        // The path goes unchanged to OfficeWebActivity.
        Intent intent = new Intent(activity, OfficeWebActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void androidLandscapeShow(String path) {
        // The path goes unchanged to WebHorzontalActivity.
        Intent intent = new Intent(activity, WebHorzontalActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * 调用地址薄
     */
    @JavascriptInterface
    public void getAddressBook() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 200 identifies this contact pick when the result returns to the host
        // activity.
        activity.startActivityForResult(intent, REQUEST_CONTACT_PICK);
    }

    /**
     * 搜索员工
     */
    @JavascriptInterface
    public void androidSearchEmp() {
        Intent intent = new Intent(activity, ThirdJsSearchEmpActivity.class);
        // Request codes 36 and 37 tell the employee search apart from the VP search; each result
        // is routed to its own callback.
        ActivityExKt.startActivityResult(activity, intent, 36,
                (requestCode, resultCode, data) -> onSearchEmpResult(requestCode, resultCode, data));
    }

    /**
     * 搜索VP
     */
    @JavascriptInterface
    public void androidSearchVp() {
        Intent intent = new Intent(activity, ThirdJsVpsearchActivity.class);
        ActivityExKt.startActivityResult(activity, intent, 37,
                (requestCode, resultCode, data) -> onSearchVpResult(requestCode, resultCode, data));
    }

    /**
     * 图片AI识别
     */
    @JavascriptInterface
    public void androidAiPictureCheck(@NonNull String id, String name, int type) {
        // An empty or null id stops with a toast and makes no request or page callback.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToast("无法识别的图片");
            return;
        }

        // The request body is JSON with type, file (the id) and fileName.
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("type", type);
        paramJson.addProperty("file", id);
        paramJson.addProperty("fileName", name);

        OkHttpUtils.postJsonBody(NetConstants.AI_PICTURE_CHECK_URL, paramJson.toString()).enqueue(new okhttp3.Callback() {
            // The raw response text is inserted into single quotes for
            // androidAiPictureCheckCallBack.
            private Unit notifyResult(String result) {
                webView.loadUrl("javascript:androidAiPictureCheckCallBack('" + result + "')");
                return null;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still answers the page, with an empty string, on the main
                // thread.
                GlobalKt.runOnMain(() -> notifyResult(""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; only the page call is moved to
                // the main thread.
                String responseBodyStr = response.body().string();
                GlobalKt.runOnMain(() -> notifyResult(responseBodyStr));
            }
        });
    }

    private void loadPageUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 加载网址
     */
    @JavascriptInterface
    public void openOriginUrl(String loadPath) {
        if (!TextUtils.isEmpty(loadPath)) {
            // Loads the URL into this WebView on the UI thread; empty paths are ignored.
            activity.runOnUiThread(() -> loadPageUrl(loadPath));
        }
    }

    @JavascriptInterface
    public boolean androidCheckGps() {
        LocationManager locaMan = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Reports only whether the GPS provider is enabled, not whether a location fix is
        // available.
        return locaMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
