package com.brilarix.app.addressbook.rvds.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

public class AppUtils {

    /**
     * 以当前缩放级别将地图中心移到该点
     */
    public static void moveMapCamera(LatLng latLng, AMap aMap) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getCameraPosition().zoom));
    }
}
