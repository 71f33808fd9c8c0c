/*
 * Static helpers used across the app: monitor log reporting, URL encoding and query-string
 * parsing, device id or IPv4 lookup, JPEG compression to a size limit, and map coordinate
 * conversion and camera fitting. The two static string fields only hold the last values passed in.
 * Reporting goes through OkHttpUtils.sendMonitorLog. The list that convertToLatLng returns has the
 * same type that moveCameraToFit takes, so converted points can be framed directly.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.kit.AppInfo;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brilarix.app.addressbook.rvds.bean.MyLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点等通用工具
 */
public class Utils {
    private static String screenTag = "";
    private static String loginCode = "";

    /** 记录当前操作的页面标识 */
    public static void setOnScreenTag(String tag) {
        screenTag = tag;
    }


    /** 记录最近一次登录结果码 */
    public static void recordLoginCode(String code) {
        loginCode = code;
    }

    /** 上报操作埋点(监控类型) */
    public static void reportAction(String monitorType) {
        OkHttpUtils.sendMonitorLog(monitorType);
    }

    /** 上报页面停留时长 */
    public static void reportStayTime(long startTime, long endTime, String monitorType) {
        // The duration is appended to the monitor type as a query parameter; for example, start
        // 1000 and end 4500 give type + "&stayTime=3500". Its unit is whatever the caller's
        // timestamps use.
        OkHttpUtils.sendMonitorLog(monitorType + "&stayTime=" + (endTime - startTime));
    }

    public static String getVersionName(Context context) {
        return AppInfo.getAppVersionName(context);
    }

    public static String encodeParam(String value) {
        try {
            // Null is encoded as an empty string. URLEncoder uses form encoding, so a space
            // becomes + and a slash becomes %2F. The catch returns the raw value only if UTF-8
            // were unsupported.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String toUtf8(String value) {
        return encodeParam(value);
    }

    /** 登录后加密保存的密码 */
    public static String getPassword() {
        return IApplication.password;
    }

    /** 登录返回的角色编码 */
    public static String getDppmRule() {
        return IApplication.getRoleCodes();
    }

    public static JSONObject parseJson(String json) {
        return JSON.parseObject(json);
    }

    /** a=1&b=2 形式的参数转为 JSON */
    public static JSONObject parseParams(String query) {
        JSONObject json = new JSONObject();
        // A null query throws here. Each pair splits on its first '=', so "a=b=c" gives a → "b=c".
        // Pairs without '=' or with an empty key are skipped, and a repeated key keeps the last
        // value. Example: "a=1&b=x%20y&c&=z" gives {a:"1", b:"x y"}.
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                try {
                    json.put(pair.substring(0, index), URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
                } catch (Exception e) {
                    json.put(pair.substring(0, index), pair.substring(index + 1));
                }
            }
        }
        return json;
    }

    /** 设备参数: "1" 设备号, "2" IP 地址 */
    public static String getDeviceParam(Context context, String type) {
        if ("1".equals(type)) {
            return DeviceIdHelper.getDeviceId(context);
        }
        try {
            // Any type other than "1", null included, ends up here. Returns the first non-loopback
            // IPv4 address in interface order; if there is none, or the lookup fails, "" is
            // returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("Utils", String.valueOf(e));
        }
        return "";
    }

    /** 图片压缩为不超过 maxKb 的 JPEG 字节 */
    public static byte[] bitmapToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole kilobytes, so up to 1023 extra bytes pass. Quality drops by 10
        // from 100 and stops at 10, so the result can still exceed maxKb. Example with maxKb 50:
        // if qualities 100, 90 and 80 give 120, 70 and 48 KB, the loop stops at 80.
        while (out.size() / 1024 > maxKb && quality > 10) {
            // Clears the previous attempt so the size check sees only the new encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 百度坐标转高德坐标 */
    public static List<LatLng> convertToLatLng(List<MyLatLng> myLatLngs, Context context) {
        List<LatLng> latLngs = new ArrayList<>();
        // One converter, set once to the Baidu source type, is reused for every point; the output
        // has the same size and order as the input.
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        for (MyLatLng myLatLng : myLatLngs) {
            latLngs.add(converter.coord(new LatLng(myLatLng.lat, myLatLng.lng)).convert());
        }
        return latLngs;
    }

    /** 移动地图视野以包含全部坐标点 */
    public static void moveCameraToFit(List<LatLng> latLngs, AMap aMap) {
        if (latLngs == null || latLngs.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        // 100 is the padding in pixels kept between the bounds and the map edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /** 分享链接 (分享面板) */
    public static void share(android.app.Activity activity, com.brilarix.app.addressbook.bean.ShareBean shareBean) {
        com.brilarix.app.addressbook.view.share.ShareUtil.showShareDialog(shareBean, activity);
    }
}
