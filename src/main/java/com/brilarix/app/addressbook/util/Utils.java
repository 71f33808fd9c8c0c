package com.brilarix.app.addressbook.util;

import android.content.Context;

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

    public static String getOnScreenTag() {
        return screenTag;
    }

    /** 记录最近一次登录结果码 */
    public static void recordLoginCode(String code) {
        loginCode = code;
    }

    /** 百度坐标转高德坐标 */
    public static List<LatLng> convertToLatLng(List<MyLatLng> myLatLngs, Context context) {
        List<LatLng> latLngs = new ArrayList<>();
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
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
