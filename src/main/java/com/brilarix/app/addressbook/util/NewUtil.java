/*
 * Helpers for the login side. They read the saved encrypted account and password, build login
 * request parameters and encrypt credentials through CryptoUtil. They also collect device facts
 * such as Wi-Fi, GPS, MAC address, IP and a JSON device summary. Only getPreferences needs an
 * instance, which wraps an application context; the other members are static. toQueryString turns
 * JSON into URL parameters, and copyText writes to the clipboard.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.kit.AppInfo;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;
import com.quamevo.wms.NetworkHelper;

import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关工具
 */
public class NewUtil {
    private final Context context;

    private NewUtil(Context context) {
        // Keeping the application context means an instance never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public static NewUtil getInstance(Context context) {
        // Returns a new instance on every call; nothing is cached.
        return new NewUtil(context);
    }

    /** 保存的登录账号和密码 (已加密) */
    public Map<String, String> getPreferences() {
        // Reads through a new SharedPreferencesUtil over the USERINFO file, so missing values come
        // back as empty strings.
        return SharedPreferencesUtil.getinstance(context).getPreferences();
    }

    public static void showMessage(Activity activity, String message) {
        // With a null activity the toast falls back to the application context and still shows.
        Context context = activity != null ? activity : IApplication.getContext();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * userId and password go into the map exactly as passed, next to the fixed osType and the
     * installed version name.
     */
    public static Map<String, String> buildLoginParams(Context context, String userId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        params.put("osType", "android");
        params.put("appVersion", AppInfo.getAppVersionName(context));
        return params;
    }

    /** 账号密码加密后保存 */
    public static String processCredential(String credential) {
        // Null or empty credentials come back as an empty string, as in CryptoUtil.
        return CryptoUtil.encrypt(credential);
    }

    public static String getIpAddress(Context context) {
        return NetworkHelper.getIpAddress(context);
    }

    /** 当前是否连着 WiFi */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // When no capabilities are reported, for example with no active network, the result is
        // false.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** JSON 对象文字转为链接参数: {"a":"1","b":"2"} → ?a=1&b=2, 空为 "" */
    public static String toQueryString(String json) {
        if (json == null || json.trim().isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        // Values pass through String.valueOf and Uri.encode, and keys are appended unencoded.
        // Pairs follow the iteration order of the parsed object. {"b":"x y"} gives ?b=x%20y.
        for (Map.Entry<String, Object> entry : com.alibaba.fastjson.JSON.parseObject(json).entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return query.toString();
    }

    /** wlan0 网卡的 MAC 地址, 取不到时为空 */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0 with a hardware address counts, and the first
                // match returns.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte is written as two upper-case hex digits and a colon, with a
                    // negative byte printed unsigned (-1 as FF). The last colon is cut below, so
                    // 0A 1B gives "0A:1B".
                    builder.append(String.format("%02X:", b));
                }
                // An empty hardware address gives an empty string.
                return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
            }
        } catch (Exception e) {
            // Failures are logged and fall through to an empty result.
            LogUtil.e("NewUtil", e.getMessage());
        }
        return "";
    }

    /** 取不到 MAC 时用 WifiInfo 的, 再不行用设备标识 */
    @SuppressWarnings("deprecation")
    public static String getDeviceMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
        // A null or empty Wi-Fi MAC falls back to the device id, so the result is never empty on
        // that path.
        return mac == null || mac.isEmpty() ? DeviceIdHelper.getDeviceId(context) : mac;
    }

    /** 设备基础信息 (json) */
    public static String getBasicTools(Context context) {
        // Any failure while building the JSON returns an empty string instead of partial JSON.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", DeviceIdHelper.getDeviceId(context));
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("osType", "android");
            // osVersion is the SDK_INT number, not a release name.
            json.put("osVersion", getAndroidVersion());
            json.put("appVersion", AppInfo.getAppVersionName(context));
            json.put("network", NetworkHelper.getNetworkType(context));
            json.put("ip", getIpAddress(context));
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** H5 资源版本: 应用的版本号 */
    @SuppressWarnings("deprecation")
    public static int getH5Version() {
        try {
            Context context = IApplication.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns the installed versionCode; if the lookup fails, the catch returns 0.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 复制文字到剪贴板 */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is null, and nothing happens when no ClipboardManager is available.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
