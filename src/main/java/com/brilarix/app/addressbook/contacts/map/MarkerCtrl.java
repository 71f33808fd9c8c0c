/*
 * Holds the state of the nearby-department map in static fields that every caller shares. These
 * are the last good location, the error text for an empty list, whether that location was already
 * used for a query, and the chosen district. Because the fields are static, writes from one screen
 * are seen by all others. Every marker is built through one options helper, which places it, sets
 * its layer, and picks the normal or selected icon. The list index is also stored as the marker
 * title, so a click on a marker can be mapped back to its row.
 */
package com.brilarix.app.addressbook.contacts.map;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.district.DistrictItem;
import com.brilarix.app.addressbook.R;

/**
 * 周边部门地图的标记与定位状态
 */
public class MarkerCtrl {
    /**
     * 最近一次定位成功的位置
     */
    public static AMapLocation lastLocation;
    /**
     * 定位失败的提示, 周边列表为空时显示
     */
    public static String errorMessage = "";
    /**
     * 最近一次定位是否已用于查询周边部门
     */
    public static boolean locationHandled = false;

    /**
     * Adds a marker with the normal, unselected icon.
     */
    public static Marker addMarker(AMap map, Activity activity, LatLng latLng, int index) {
        return addMarker(map, activity, latLng, index, false);
    }

    /**
     * 标记的标题与层级都是列表下标, 点击标记时据此找到对应的行
     */
    public static Marker addMarker(AMap map, Activity activity, LatLng latLng, int index, boolean selected) {
        if (map == null || activity == null || latLng == null) {
            return null;
        }
        // The index is used as both z-order and title. For example, index 3 gives zIndex 3 and
        // title "3", so later rows draw above earlier ones.
        return map.addMarker(options(latLng, index, selected).title(String.valueOf(index)));
    }

    /**
     * 选中的标记没有标题, 点击它不会再次选中
     */
    public static Marker addSelectedMarker(AMap map, Activity activity, LatLng latLng, int zIndex, boolean selected) {
        // Returns null without adding anything if the map, activity or position is missing.
        if (map == null || activity == null || latLng == null) {
            return null;
        }
        // No title is set here, so the title-to-index lookup finds no row for this marker.
        return map.addMarker(options(latLng, zIndex, selected));
    }

    /**
     * Shared builder for both add paths; only the title differs between them.
     */
    private static MarkerOptions options(LatLng latLng, int zIndex, boolean selected) {
        return new MarkerOptions()
                .position(latLng)
                .zIndex(zIndex)
                .icon(BitmapDescriptorFactory.fromResource(selected ? R.mipmap.ic_marker_selected : R.mipmap.ic_marker_dept));
    }

    /**
     * 选择的行政区, 为空时按当前位置查询
     */
    public static class District {
        /**
         * The three fields are written together by set; they may all be null when no district has
         * been chosen.
         */
        public static String province;
        public static String city;
        public static DistrictItem district;

        /**
         * Replaces all three values in one call, so a fresh choice never mixes with an older
         * province or city.
         */
        public static void set(String province, String city, DistrictItem district) {
            District.province = province;
            District.city = city;
            District.district = district;
        }
    }
}
