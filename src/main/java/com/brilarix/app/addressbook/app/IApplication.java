/*
 * Application singleton that sets up shared services at process start and keeps session, user and
 * location state in static fields read across the app. onCreate wires networking, push, routing,
 * downloads, sharing and caller display, and opens the local cache database. Location fixes from
 * the map client overwrite the static coordinates and address and are forwarded to an optional
 * Handler. instance and context are assigned before any helper is initialised, so those helpers
 * can already reach them.
 */
package com.brilarix.app.addressbook.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.brilarix.app.addressbook.bean.EmployeeBean;
import com.brilarix.app.addressbook.bean.OrganizationBean;
import com.brilarix.app.addressbook.fragment.MorningBrilarixFragment;
import com.brilarix.app.addressbook.login.model.LoginStatusChecker;
import com.brilarix.app.addressbook.mobpush.MobPushHelper;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.web_apps.manager.DownloadManager;
import com.brilarix.app.addressbook.util.AppConfig;
import com.jalnotix.base.environment.EnvironmentConfig;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.http.HttpConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brilarix.app.addressbook.share.ShareManager;
import com.tencent.wework.api.WWAPIFactory;

/**
 * 全局状态: 登录用户信息、定位结果
 */
public class IApplication extends Application {
    /**
     * Set at the start of onCreate; null before the application is created.
     */
    public static IApplication instance;
    /**
     * The application context rather than an activity, so holding it statically keeps no screen
     * alive.
     */
    private static Context context;

    public static String userName = "";
    /** 设备token, 请求中作为 token 发送 */
    public static String deviceToken = "";
    /** casCookie */
    public static String casCookie = "";
    /** sessionId */
    public static String sessionId = "";
    /** 设备推送token */
    public static String pushDeviceToken = "";
    public static String positionId = "";
    public static String password = "";
    public static String userPassword = "";
    public static String userId = "";
    public static String jobLevel = "";
    public static String managerId = "";
    public static String appVersion = "";
    public static String unreadCount = "0";
    public static String gestureStatus = "";
    public static String cityCode = "";
    public static boolean hasGesturePassword;
    public static boolean loggedIn;
    public static boolean isOnline;
    public static boolean firstLaunch;
    public static double latitude;
    public static double longitude;
    public static String addressText = "";
    public static EmployeeBean employee;
    public static OrganizationBean organization;
    public static String wechatAppId = "";
    private static String roleCodes = "";
    public static boolean showTips;
    public static String renderMode = "";
    /** JSESSIONID */
    public static String jsessionId = "";
    /** 皮肤颜色 */
    public static String defaultColor = "#6598F7";
    public static String version = "";
    /**
     * Created in onCreate and null until then.
     */
    public static CacheHolder cacheHolder;
    /** "1": VMS 页面, 返回键交给页面 */
    public static String vmsPageFlag = "";
    /** "1": RDVS 业务, 返回键交给页面 */
    public static String rdvsPageFlag = "";
    /** 实时位置: 用户信息, 页面要求重新加载, 所选省份 */
    public static com.brilarix.app.addressbook.rvds.bean.RvdsUserInfo userInfo = new com.brilarix.app.addressbook.rvds.bean.RvdsUserInfo();
    public static boolean isLogged;
    public static String provinceText = "";
    /** 本次启动是否已定位成功 */
    public static boolean locatedOnce;
    /** 当前页面的安全服务标记 (secure_service 时禁用返回键) */
    private static String secureService = "";

    /**
     * Public so other code can configure and start location requests.
     */
    public AMapLocationClient locationClient;
    /**
     * Optional receiver of each successful fix, sent as what=100 with the AMapLocation as obj.
     */
    private Handler locationHandler;
    private MorningBrilarixFragment morningBrilarixFragment;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        GlobalKt.setGlobal(this);
        NetConstants.init(EnvironmentConfig.INSTANCE.getBaseUrl());
        MobPushHelper.INSTANCE.init(this);
        // The push device token also becomes positionId, so both hold the same value after
        // start-up.
        positionId = pushDeviceToken = MobPushHelper.INSTANCE.getDeviceToken();
        locationClient = new AMapLocationClient(this);
        // onCreate only registers the listener and does not call startLocation.
        locationClient.setLocationListener(this::onLocationChanged);
        // web: H5 资源包下载
        DownloadManager.init(this);
        // 请求返回未登录时检查是否已在别处登录
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread for each timeout broadcast; RECEIVER_NOT_EXPORTED stops
                // other apps from delivering this action.
                LoginStatusChecker.check(true);
            }
        }, new IntentFilter("brilarix.app.service.timeout"), Context.RECEIVER_NOT_EXPORTED);
        cacheHolder = new CacheHolder(this);
        HttpConfig.INSTANCE.init();
        ARouter.init(this);
        // 邮件附件下载目录
        AppConfig.downloadPath = getCacheDir().getAbsolutePath() + "/download/";
        ShareManager.wwApi = WWAPIFactory.createWWAPI(this);
        // 来电显示
        com.brilarix.app.addressbook.call.viewmodel.PhoneStateViewModel.start(this);
    }

    private void onLocationChanged(AMapLocation location) {
        // Null fixes and errors are dropped, leaving the previous coordinates and address in
        // place.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // A null address is stored as "", so the JSON helpers and the clock-in callback here get
        // "" rather than null.
        addressText = location.getAddress() == null ? "" : location.getAddress();
        locatedOnce = true;
        if (locationHandler != null) {
            // what=100 marks the message as a location fix for the handler.
            Message msg = locationHandler.obtainMessage(100, location);
            locationHandler.sendMessage(msg);
        }
    }

    /**
     * Only one handler is held, so a new one replaces the old; null stops forwarding.
     */
    public void setLocationHandler(Handler handler) {
        locationHandler = handler;
    }

    public static Context getContext() {
        return context;
    }

    public static void setSecureService(String code) {
        // Null is turned into "", so callers of the getter need no null check.
        secureService = code == null ? "" : code;
    }

    public static String getSecureService() {
        return secureService;
    }

    /** 最近一次定位结果: {"latitude","longitude","address"} */
    public String getVmsLocationResult() {
        // Latitude 31.2, longitude 121.5 and address "X" give
        // {"latitude":31.2,"longitude":121.5,"address":"X"}.
        return locationJson(latitude, longitude);
    }

    /** 最近一次定位结果, 坐标转为百度坐标 */
    public String getFoodLocationResult() {
        // The converted pair is read as [longitude, latitude], hence index 1 for latitude and 0
        // for longitude.
        double[] point = com.brilarix.app.addressbook.util.UiUtil.convertCoordinate(latitude, longitude);
        return locationJson(point[1], point[0]);
    }

    private static String locationJson(double lat, double lng) {
        try {
            return new org.json.JSONObject().put("latitude", lat).put("longitude", lng).put("address", addressText).toString();
        } catch (org.json.JSONException e) {
            // put throws JSONException here only for NaN or infinite doubles; the caller then gets
            // an empty string.
            return "";
        }
    }

    public interface ClockInLocationCallback {
        void onResult(String currentPlace, boolean isWithin);
    }

    /** 打卡定位: 回调当前地址和是否已定位成功 */
    public void checkClockInLocation(ClockInLocationCallback callback) {
        // Answers at once from cached state without requesting a new fix; isWithin just reports
        // whether any fix has succeeded since start.
        callback.onResult(addressText, locatedOnce);
    }

    /** 首页的早报页面 (未打开时为空) */
    public MorningBrilarixFragment getMorningBrilarixFragment() {
        return morningBrilarixFragment;
    }

    public void setMorningBrilarixFragment(MorningBrilarixFragment fragment) {
        morningBrilarixFragment = fragment;
    }

    public static void setRoleCodes(String value) {
        // Null becomes "", so getRoleCodes never returns null.
        roleCodes = value == null ? "" : value;
    }

    public static String getRoleCodes() {
        return roleCodes;
    }

    /** 地图只留手势: 隐藏缩放按钮, 关闭倾斜 */
    public void disableMapControls(MapView mapView) {
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setTiltGesturesEnabled(false);
    }

    /** 百度坐标逆地理编码, 结果显示在 textView */
    public void showAddressFromLatLng(TextView textView, LatLng latLng) {
        // Converts from Baidu coordinates first, because the query below is sent as AMAP
        // coordinates.
        LatLng point = new CoordinateConverter(this).from(CoordinateConverter.CoordType.BAIDU).coord(latLng).convert();
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                String address = result == null || result.getRegeocodeAddress() == null ? null : result.getRegeocodeAddress().getFormatAddress();
                // A null result or a missing address falls back to the fixed failure text.
                textView.setText(address == null ? "获取地址失败" : address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // The radius of 500 is in metres; the call returns at once, and the listener fills the
        // text view later.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), 500, GeocodeSearch.AMAP));
    }
}
