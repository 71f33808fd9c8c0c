/*
 * Bridges a WebView page to native Android features through the HomeActivity it is given. Page
 * script calls the @JavascriptInterface methods to start the camera, gallery or file chooser,
 * place a call, download and show a PDF, pick an address, or open other screens. Construction
 * starts a one-shot location fix. Its bd09ll coordinates go into the static latitude and longitude
 * fields, and the fix is converted and reverse-geocoded into the static address field. Capture and
 * pick flows record the target file path in static fields and the size limits in the filesize
 * SharedPreferences, then launch with a public request code. The PDF flow downloads over OkHttp,
 * saves to external storage and opens PDFActivity while one shared progress dialog is shown.
 */
package com.brilarix.app.addressbook.rvds.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.extension.ActivityExKt;
import com.brilarix.app.addressbook.global.PermissionConfig;
import com.brilarix.app.addressbook.lxg.UpdateService;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.rvds.activity.LocationActivity;
import com.brilarix.app.addressbook.rvds.activity.PDFActivity;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.FileUtils;
import com.brilarix.app.addressbook.util.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class JavaScriptInterface1 {

    /**
     * Raw coordinates of the latest fix in the bd09ll type set in initLocation, before any AMap
     * conversion; they stay 0 until a fix arrives and are shared by every instance.
     */
    public static double longitude = 0;
    public static double latitude = 0;
    /**
     * Formatted address from the latest successful reverse geocode; it stays null until one
     * succeeds, and a search with no usable result leaves the previous value in place.
     */
    public static String address;
    public static String id;
    /**
     * Absolute path of the file launchCameraIntent asked the camera app to write; public and
     * static, so other classes can read it after the capture.
     */
    public static String mAbsolutePath;
    /**
     * Written as a "file:"-prefixed path by openAllFile and as a plain absolute path by
     * createImageFile, so readers must allow for either form.
     */
    public static String mPhotoPath;

    /**
     * The activity must be non-null in practice, because initLocation calls getApplicationContext
     * on it. The client is started right after it is configured, so a fix is requested as soon as
     * the bridge exists.
     */
    public JavaScriptInterface1(@Nullable HomeActivity activity, @Nullable WebView webView) {
        this.webView = webView;
        mHomeActivity = activity;
        initLocation();
        mLocationClient.start();
    }

    private WebView webView;
    private HomeActivity mHomeActivity;
    private ProgressDialog dialog;
    private LocationClient mLocationClient;
    /**
     * Request code passed with the takePhoto capture intent to startActivityForResult.
     */
    public static int TAKEPHOTO = 9999;

    /**
     * Set to true by takePhoto and not reset anywhere in this class.
     */
    public static boolean isRVDS = false;

    /**
     * Builds and configures the location client but does not start it; the constructor and
     * launchCameraIntent call start. Each non-null fix is stored, converted to AMap coordinates
     * and then reverse-geocoded asynchronously, and the client is stopped.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(mHomeActivity.getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix is skipped without stopping the client.
                if (bdLocation != null) {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    System.out.println(latitude + " 测试 " + longitude);
                    // The fix was requested as bd09ll, so it is declared as BAIDU type and
                    // converted before it is handed to the AMap geocoder.
                    CoordinateConverter converter = new CoordinateConverter(mHomeActivity);
                    converter.from(CoordinateConverter.CoordType.BAIDU);
                    // 待转换坐标点
                    converter.coord(new LatLng(latitude, longitude));
                    LatLng desLatLng = converter.convert();
                    // The geocoder is built from the application context, while the converter
                    // above uses the activity.
                    GeocodeSearch geocoder = new GeocodeSearch(IApplication.getContext());
                    geocoder.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                // Runs when the asynchronous search completes, possibly well after
                                // this listener has returned, so address can lag behind latitude
                                // and longitude.
                                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                    LatLonPoint latLonPoint = new LatLonPoint(desLatLng.latitude, desLatLng.longitude);
                    // 500 is the search radius in metres around the point, and GeocodeSearch.AMAP
                    // marks the point as being in AMap coordinates, which matches the converted
                    // value.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                    geocoder.getFromLocationAsyn(query); // 异步逆地理编码请求
                    // Stopping after the first usable fix means each start call yields at most one
                    // reading; setScanSpan(0) below also asks for a single fix.
                    mLocationClient.stop();
                }
            }
        });
        // Options only take effect once passed to setLocOption, which must happen before start is
        // called.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

//可选，设置返回经纬度坐标类型
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");

//可选，设置发起定位请求的间隔，int类型，单位ms

//如果设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);

//可选，设置是否使用gps
        option.setOpenGps(true);

//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

//可选，设置是否在stop的时候杀死定位SDK的进程
        option.setIgnoreKillProcess(false);

//可选，设置是否收集Crash信息，参数为false即收集
        option.SetIgnoreCacheException(false);

//可选，设置WiFi缓存的有效期，单位ms
        option.setWifiCacheTimeOut(5 * 60 * 1000);

//可选，设置是否需要过滤GPS仿真结果，参数为false即过滤
        option.setEnableSimulateGps(false);
//需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(option);
    }

    /**
     * Checks only the GPS provider, so it reports false even when network location is available.
     */
    public boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    @JavascriptInterface
    public void takePhoto() {
        isRVDS = true;
        // When GPS is off, the user gets a notice that cannot be dismissed by back or outside
        // taps. Its single button still goes on to the camera, so the notice never blocks the
        // capture.
        if (!isOPen(mHomeActivity)) {
            AlertDialog builder = new AlertDialog.Builder(mHomeActivity).setTitle("提示").setMessage("检测到GPS未开启,建议开启GPS")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the click to the app-log tracker before acting on it.
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                            starttakePhoto(true);
                        }
                    })
                    .create();
            builder.setCancelable(false);
            builder.show();
        } else {
            starttakePhoto(true);
        }
    }

    /**
     * Returns Unit (null here) so it can serve as the Kotlin callback of requestPermissionMust.
     * With isLocation true it restarts the location client, so a new fix and address are produced
     * around capture time. Example: a call at 1700000000000 ms targets
     * rvds_photo/1700000000000.jpg under the external storage root.
     */
    private Unit launchCameraIntent(boolean isLocation) {
        if (isLocation) {
            mLocationClient.start();
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/rvds_photo/" + System.currentTimeMillis() + ".jpg");
        // The camera app writes into this directory, so it must exist before the intent is
        // launched.
        photoFile.getParentFile().mkdirs();
        // Recorded before launch because, with EXTRA_OUTPUT set, the path is not handed back by
        // the camera.
        mAbsolutePath = photoFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // 调用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        mHomeActivity.startActivityForResult(intent, TAKEPHOTO);
        return null;
    }

    /**
     * Asks for the configured permissions plus CAMERA in one request and opens the camera only
     * from requestPermissionMust's callback. The list is copied into a new ArrayList, so adding
     * CAMERA leaves PermissionConfig's own list unchanged.
     */
    private void starttakePhoto(boolean location) {
        List<String> permissionList = new ArrayList<>(PermissionConfig.INSTANCE.getPermissions());
        permissionList.add(Manifest.permission.CAMERA);
        String[] permisionArray = permissionList.toArray(new String[0]);
        ActivityExKt.requestPermissionMust(
                mHomeActivity,
                permisionArray,
                () -> launchCameraIntent(location)
        );

    }

    @JavascriptInterface
    public void backCalls() {
        // Closes the whole host activity, not just the page.
        mHomeActivity.finish();
    }

    @JavascriptInterface
    public void showBottom() {

    }

    @JavascriptInterface
    public void hideBottom() {
    }

    /**
     * Page-facing entry point that passes isSingle as false to updatenewFile, whatever value the
     * page sends.
     */
    @JavascriptInterface
    public void updatenewFileH5(int fileType, boolean isSingle, float limitLength, String tipMessage, int compressLength) {
        updatenewFile(fileType, false, limitLength, tipMessage, compressLength);
    }

    /**
     * fileType 0 opens the gallery straight away. 1 opens the camera and 2 opens a
     * camera-or-any-file chooser, each only after CAMERA permission is granted. Any other value
     * does nothing.
     */
    public void updatenewFile(int fileType, boolean isSingle, float limitLength, String tipMessage, int compressLength) {
        if (fileType == 0) {
            // 只有打开图库
            openAlbum(limitLength, tipMessage, compressLength);
        } else if (fileType == 1) {
            ActivityExKt.requestPermissionMust(
                    mHomeActivity,
                    new String[]{Manifest.permission.CAMERA},
                    () -> openCameraDeferred(limitLength, tipMessage, compressLength)
            );
        } else if (fileType == 2) {//所有文件

            ActivityExKt.requestPermissionMust(
                    mHomeActivity,
                    new String[]{Manifest.permission.CAMERA},
                    () -> openAllFileDeferred(limitLength, tipMessage, compressLength)
            );
        }
    }

    /**
     * These wrappers return Unit so the permission helper can take them as its Kotlin callback.
     */
    private Unit openCameraDeferred(float limitLength, String tipMessage, int compressLength) {
        openCamera(limitLength, tipMessage, compressLength);
        return null;
    }

    private Unit openAllFileDeferred(float limitLength, String tipMessage, int compressLength) {
        openAllFile(limitLength, tipMessage, compressLength);
        return null;
    }

    /**
     * The limits are committed to preferences before the picker starts, so they are stored by the
     * time control leaves for the picker.
     */
    private void openAlbum(float limitLength, String tipMessage, int compressLength) {
        Log.e("camera_dataString", "limitLength 1 = " + limitLength + "  tipMessage = " + tipMessage + "  compressLength = " + compressLength);
        Intent albIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albIntent.setType("image/*");
        WriteSpH5(limitLength, tipMessage, compressLength);
        mHomeActivity.startActivityForResult(albIntent, OPENALBUM);
    }

    /**
     * Request code for the gallery picker started by openAlbum.
     */
    public static int OPENALBUM = 1004;

    /**
     * 打开选择器，可拍照或选择任意文件
     */
    private void openAllFile(float limitLength, String tipMessage, int compressLength) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = null;
        if (cameraIntent.resolveActivity(mHomeActivity.getPackageManager()) != null) {
            try {
                cameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rvds_photo/" + System.currentTimeMillis() + ".jpg");
                cameraIntent.putExtra("PhotoPath", mPhotoPath);
            } catch (Exception ex) {
            }
            if (cameraFile != null) {
                // Example: a file at /storage/emulated/0/rvds_photo/123.jpg gives mPhotoPath
                // "file:/storage/emulated/0/rvds_photo/123.jpg".
                mPhotoPath = "file:" + cameraFile.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile));
            } else {
                cameraIntent = null;
            }
        }
        /*
         * 创建打开所有文件的intent
         */
        Intent allFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        allFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        allFileIntent.setType("*/*");

        // EXTRA_INITIAL_INTENTS takes an array; an empty one leaves only the file picker in the
        // chooser.
        Intent[] intentArray = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];

        /*
         * 创建一个chooser用来选择从哪个APP获取什么文件
         */
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        // 设置chooser
        chooserIntent.putExtra(Intent.EXTRA_INTENT, allFileIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择资源");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        WriteSpH5(limitLength, tipMessage, compressLength);
        mHomeActivity.startActivityForResult(chooserIntent, OPENCAMERAANDNALBUM);
    }

    /**
     * Request code for the direct camera capture started by openCamera.
     */
    public static int OPENCAMERA = 1005;

    /**
     * Works like launchCameraIntent, but does not touch location. It records the path in
     * mAbsolutecameraPath, stores the size limits and uses the OPENCAMERA request code.
     */
    private void openCamera(float limitLength, String tipMessage, int compressLength) {
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rvds_photo/" + System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();
        mAbsolutecameraPath = photoFile.getAbsolutePath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // 调用前置摄像头
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        WriteSpH5(limitLength, tipMessage, compressLength);
        mHomeActivity.startActivityForResult(cameraIntent, OPENCAMERA);
    }

    public static String mAbsolutecameraPath;
    public static int OPENCAMERAANDNALBUM = 1006;

    /**
     * Name of the SharedPreferences file that WriteSpH5 fills with the limits for the latest pick
     * or capture.
     */
    public static String FILESIZE = "filesize";

    /**
     * commit writes synchronously, so the three values are stored before the caller goes on to
     * startActivityForResult. Each call overwrites the values from the previous request.
     */
    private void WriteSpH5(float limitLength, String tipMessage, int compressLength) {
        mHomeActivity.getSharedPreferences(FILESIZE,
                Activity.MODE_PRIVATE)
                .edit()
                .putFloat("limitLength", limitLength)
                .putString("tipMessage", tipMessage)
                .putInt("compressLength", compressLength)
                .commit();
    }

    /**
     * Points mPhotoPath at a fixed tmp.png in the external storage root and creates that file
     * empty if it is missing. An IOException is only printed, and the File is returned either way.
     */
    @SuppressLint("SdCardPath")
    private File createImageFile() {
        File photoFile = null;
        photoFile = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mPhotoPath = photoFile.getAbsolutePath();

        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photoFile;
    }


    @JavascriptInterface
    public void tellcallback(String number) {
        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission. The number is appended to "tel:" exactly as the page sends it.
        mHomeActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * The type check ignores case, so "PDF" and "pdf" are both downloaded, and any other type only
     * shows a toast. fileType must be non-null.
     */
    @JavascriptInterface
    public void getMqmsFiles(String pdfUrl, String fileType) {
        if (fileType.toLowerCase().equals("pdf")) {
            dialog = this.getProgressDialog(mHomeActivity);
            dialog.show();
            okDownLoadForGet(pdfUrl, fileType, mHomeActivity);
        } else {
            Toast.makeText(mHomeActivity, "文件格式不支持，请使用outLook查看", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also stores the new dialog in the dialog field, which the download callbacks later dismiss
     * or cancel, so only the most recent dialog is reachable from them.
     */
    public ProgressDialog getProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("正在下载,请稍候");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * method carries the file type and decides how transeByte saves the body. OkHttp runs these
     * callbacks on a background thread, not the main thread.
     */
    private void okDownLoadForGet(String pdfUrl, String method, Context context) {
        final Request request = new Request.Builder().url(pdfUrl).build();
        OkHttpUtils.getSharedClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                // Sets the app-wide showTips flag on a failed download.
                IApplication.showTips = true;
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into memory before anything is written to disk.
                byte[] bytes = response.body().bytes();
                transeByte(bytes, context, method);
            }
        });
    }

    private void transeByte(byte[] bytes, Context context, String method) {
        // A body of 1024 bytes or less is treated as no file, and the dialog is just closed. A
        // longer body decodes to at least six characters, so substring(0, 6) cannot go out of
        // range.
        if (bytes != null && bytes.length > 1024) {
            String string = "";
            try {
                string = new String(bytes, "utf-8").substring(0, 6);
                // A body starting with "<html>" is a web page rather than a PDF, so it is dropped
                // and nothing is saved.
                if ("<html>".equals(string)) {
                    dialog.cancel();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                dialog.cancel();
                return;
            }
            File file = Environment.getExternalStorageDirectory();
            // Only the pdf type is written, as tmp.pdf under the external storage root plus
            // AppConfig.photoDir.
            if ("pdf".equalsIgnoreCase(method)) {
                saveFile(file, "tmp.pdf", bytes, context, method);
            }
        } else {
            dialog.cancel();
        }
    }

    /**
     * Writes the bytes to parentFile + AppConfig.photoDir + fileName and then opens the result.
     * photoDir is joined as plain text here and below, so it must start and end with a separator.
     * mkdir creates only the last directory level.
     */
    public void saveFile(File parentFile, String fileName, byte[] bytes, Context context, String method) {
        try {
            String partentPath = parentFile.getAbsolutePath() + AppConfig.photoDir;
            File path = new File(partentPath);
            if (!path.exists()) {
                path.mkdir();
            }
            File dataFile = new File(path, fileName);
            if (dataFile.exists()) {
                // deleteOnExit only marks the file for removal at process exit; the
                // FileOutputStream below truncates and overwrites it anyway.
                dataFile.deleteOnExit();
            }
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dataFile));
            // The finally block closes the stream even when write throws, and that IOException
            // then reaches the catch below.
            try {
                bufferedOutputStream.write(bytes);
            } finally {
                bufferedOutputStream.close();
            }
            // The path to open is rebuilt from the storage root and photoDir rather than taken
            // from dataFile. It names tmp.<method> for jpg, png or jpeg and tmp.pdf otherwise, so
            // for the pdf flow it matches the file just written.
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String childFile = AppConfig.photoDir + "tmp.pdf";
            if ("jpg".equals(method) || "png".equals(method) || "jpeg".equals(method)) {
                childFile = AppConfig.photoDir + "tmp." + method;
            }
            File file = new File(sdPath + childFile);
            dialog.cancel();
            openFileWithWord(file, context);
        } catch (IOException e) {
            dialog.cancel();

            // This runs on the OkHttp callback thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context, "文件保存异常,请重试", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        }

    }

    /**
     * Handles only paths ending in .pdf. It starts PDFActivity with the file URI and PDF MIME
     * type, the path as "filename" and an "emailDLP" extra; other files are ignored. On any
     * exception it posts a toast to the main thread and clears AppConfig.photoDir.
     */
    public void openFileWithWord(File file, Context context) {
        Uri path = Uri.fromFile(file);
        String filename = file.getAbsolutePath();
        try {
            if (filename.endsWith(".pdf")) {
                Intent intentPDF = new Intent(Intent.ACTION_VIEW, path);
                intentPDF.putExtra("filename", file.getPath());
                intentPDF.setClass(context, PDFActivity.class);
                intentPDF.setDataAndType(path, "application/pdf");
                intentPDF.putExtra("emailDLP", "emailDLP");
                context.startActivity(intentPDF);
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context, "文件打开异常,请重试", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
            FileUtils.clearDirectory(AppConfig.photoDir);
        }
    }

    public static int OPENFILE = 1007;

    @JavascriptInterface
    public void selectAddress() {
        // The chosen address comes back to the host activity under the LOCATION request code.
        Intent gpsIntent = new Intent(mHomeActivity, LocationActivity.class);
        mHomeActivity.startActivityForResult(gpsIntent, LOCATION);
    }

    public static int LOCATION = 1111;

    /**
     * If some installed app can handle downloadUrl as a VIEW intent, that app is opened. Otherwise
     * a toast is shown and UpdateService downloads appDownloadUrl with the given title and icons.
     */
    @JavascriptInterface
    public void android_open_bangWoXue(String downloadUrl, String appDownloadUrl) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        if (mHomeActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            mHomeActivity.startActivity(intent);
        } else {
            Toast.makeText(mHomeActivity, "邦帮帮正在下载..", Toast.LENGTH_LONG).show();
            UpdateService.Builder.create(appDownloadUrl)
                    .setIcoResId(R.mipmap.icon_bwx)
                    .setContentTitle("邦帮帮")
                    .setIcoSmallResId(R.mipmap.icon_logo)
                    .build(mHomeActivity);
        }
    }

    @JavascriptInterface
    public void WebViewReload(String addressText, String provinceText) {

    }

    /**
     * Logs monitor event 78, then opens TemplateActivity on the local CDMP page, passing the user
     * id, employee and organisation names, CAS cookie, session id and push token in the query
     * string. Only the two names go through Uri.encode, and String.valueOf turns a null name into
     * the text "null" first.
     */
    @JavascriptInterface
    public void gotoCDMP() {
        OkHttpUtils.sendMonitorLogWithBase("78", false);
        String cdmpUrl = "app_package/CDMP/index.html?userId=" + IApplication.userName + "&empName=" + Uri.encode(String.valueOf(IApplication.employee.getEmpName()))
                + "&jobName=" + Uri.encode(String.valueOf(IApplication.organization.getOrgName())) + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId
                + "&deviceToken=" + IApplication.pushDeviceToken;
        Intent intent = new Intent(mHomeActivity, TemplateActivity.class);
        intent.putExtra("motitorType", "78");
        intent.putExtra("path", cdmpUrl);
        mHomeActivity.startActivity(intent);
    }
}
