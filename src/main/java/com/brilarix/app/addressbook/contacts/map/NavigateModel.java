/*
 * Converts a Baidu-system coordinate into the AMap system. It then builds an amapuri route link
 * with the converted destination and hands that link on to be launched.
 */
package com.brilarix.app.addressbook.contacts.map;

import android.net.Uri;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.brilarix.app.addressbook.util.UiUtil;

/**
 * 导航到部门: 百度坐标转为高德坐标后交给已安装的地图应用
 */
public class NavigateModel {

    public static void startNavigation(String name, LatLng baiduLatLng) {
        // The converter needs a context, which comes from the app-wide UiUtil.
        CoordinateConverter converter = new CoordinateConverter(UiUtil.getContext());
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(baiduLatLng);
        // The result is in AMap's own coordinate system, which the route link expects.
        LatLng latLng = converter.convert();
        // The name is URI-encoded, so spaces or '&' in it cannot split the query. dev=0 marks the
        // coordinates as already in AMap's system.
        String uri = "amapuri://route?sourceApplication=通讯录"
                + "&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        // Launching is delegated to a same-named class in another package, which receives the
        // finished link.
        com.brilarix.app.addressbook.bangMotion.NavigateModel.startNavigation(uri);
    }
}
