/*
 * Static helpers for the position screens. They recentre the map while keeping the current zoom,
 * format a Calendar as query text or as ISO 8601 text, and build a time-stamped file path in a
 * fixed folder on external storage.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.os.Environment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * 以当前缩放级别将地图中心移到该点
     */
    public static void moveMapCamera(LatLng latLng, AMap aMap) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getCameraPosition().zoom));
    }

    /** 接口查询用的时间: 2024-05-01 08:30:00 */
    public static String formatDateTime(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /** 海康播放器用的 ISO8601 时间: 2024-05-01T08:30:00.000+08:00 */
    public static String formatIso8601(Calendar calendar) {
        // XXX writes the zone offset with a colon, e.g. +08:00, or Z when the offset is zero.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.CHINA).format(calendar.getTime());
    }

    /** 截图/录像文件: 外部存储 Hikvision 目录下以时间命名 */
    public static String getHikvisionFilePath(String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Hikvision");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps names apart unless two calls fall in the same
        // millisecond. The suffix is appended as given, so it must carry its own dot, e.g. ".jpg".
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return new File(dir, name + suffix).getPath();
    }
}
