/*
 * Lets the user pick an installed map app and opens driving directions to a destination in it.
 * startNavigation probes three package names, then showNavigateDialog parses the destination out
 * of a route URI's query string and shows one dialog entry per installed app. A tap rebuilds a URI
 * in that app's own scheme, starts it with a VIEW intent and closes the dialog. Context access
 * goes through UiUtil.getContext().
 */
package com.brilarix.app.addressbook.bangMotion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigateModel {
    /**
     * PackageManager throws when the package is not installed; the exception is caught and logged,
     * the info stays null and the result is false.
     */
    private static Boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = UiUtil.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开百度地图app
     *
     * @param mTitle 目的地名称
     * @param mLat   目的地纬度
     * @param mLng   目的地经度
     * @param src    调起方信息
     */
    private static void openBaiduMap(String mTitle, @NonNull Double mLat, @NonNull Double mLng, String src) {
        // Missing coordinates become empty strings in the URI; the destination coordinates go into
        // the region parameter and the title into destination, joined into the query as given.
        String lat = mLat != null ? mLat.toString() : "";
        String lon = mLng != null ? mLng.toString() : "";
        String s = "baidumap://map/direction?origin=&region=" + lat + "," + lon + "&destination="
                + mTitle + "&coord_type=gcj02&mode=driving&src=" + src;

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(s);
        intent.setData(uri);
        UiUtil.getContext().startActivity(intent);
    }

    /**
     * 打开高德地图app
     *
     * @param mTitle            目的地名称
     * @param mLat              目的地纬度
     * @param mLng              目的地经度
     * @param sourceApplication 来源
     * @param dev               坐标系类型
     * @param t                 出行方式
     */
    private static void openGaodeMap(String mTitle, @NonNull Double mLat, @NonNull Double mLng, String sourceApplication, int dev, int t) {
        String lat = mLat != null ? mLat.toString() : "";
        String lon = mLng != null ? mLng.toString() : "";
        String s = "amapuri://route?sourceApplication=" + sourceApplication
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + mTitle + "&dev=" + dev + "&t=" + t;
        Intent intent = new Intent();
        // Setting the package restricts the intent to that one app instead of letting any matching
        // app handle it.
        intent.setPackage("com.autonavi.minimap");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(s));
        UiUtil.getContext().startActivity(intent);
    }

    /**
     * 打开腾讯地图APP
     *
     * @param title 目的地名称
     * @param lat   目的地纬度
     * @param lng   目的地经度
     */
    private static void openTencentMap(String title, @NonNull Double lat, @NonNull Double lng) {
        String latitude = lat != null ? lat.toString() : "";
        String longitude = lng != null ? lng.toString() : "";
        String uri = "qqmap://map/routeplan?type=drive" +
                "&from=" + "" + "&fromcoord=" + "" +
                "&to=" + title + "&tocoord=" + latitude + "," + longitude +
                "&policy=0" + "&referer=" + "YOUR_QQMAP_KEY";

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(uri));
        UiUtil.getContext().startActivity(intent);
    }

    /**
     * The label shown in the dialog is also the key that decides which app a tapped entry opens.
     */
    enum NavigateType {
        GAO_DE("高德导航"),
        BAI_DU("百度导航"),
        TEN_XUN("腾讯导航");

        private String name;

        NavigateType(String name) {
            this.name = name;
        }
    }

    @SuppressLint("NewApi")
    public static void startNavigation(String uri) {

        List<NavigateType> list = new ArrayList<>();
        // The checks run in this order, so dialog entries appear in the same order.
        if (isPackageInstalled("com.baidu.BaiduMap")) {
            list.add(NavigateType.BAI_DU);
        }
        if (isPackageInstalled("com.autonavi.minimap")) {
            list.add(NavigateType.GAO_DE);
        }
        if (isPackageInstalled("com.tencent.map")) {
            list.add(NavigateType.TEN_XUN);
        }

        // With none of the three packages installed, a toast is shown and no dialog opens.
        if (list.isEmpty()) {
            ToastUtil.showToast("您未安装导航软件");
            return;
        }
        showNavigateDialog(list, uri);
    }

    @SuppressLint("NewApi")
    private static void showNavigateDialog(List<NavigateType> list, String uri) {
        // Expects a query in the form openGaodeMap builds; for example
        // route?sourceApplication=a&dlat=1.5&dlon=2.5&dname=B&dev=0&t=2 yields dlat 1.5, dlon 2.5,
        // dev 0 and t 2. A URI without '?', a pair without '=', or a missing dlat, dlon, dev or t
        // key throws; a pair keeps only the text between its first and second '=', and a repeated
        // key keeps its last value.
        String url = uri.split("\\?")[1];
        String[] split = url.split("&");
        ArrayMap<String, String> params = new ArrayMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] strings = split[i].split("=");
            params.put(strings[0], strings[1]);
        }

        final String sourceApplication = params.get("sourceApplication");
        final Double dLat = Double.parseDouble(params.get("dlat"));
        final Double dLon = Double.parseDouble(params.get("dlon"));
        final  int devType = Integer.parseInt(params.get("dev"));
        final  int travelMode = Integer.parseInt(params.get("t"));
        final String dName = params.get("dname");


        Dialog dialog = new Dialog(UiUtil.getContext(), R.style.dialog_confirm);
        ViewGroup view = (ViewGroup) UiUtil.inflate(R.layout.dialog_navigate);
        for (final NavigateType nav : list) {
            TextView textView = (TextView) UiUtil.inflate(R.layout.item_text);
            textView.setText(nav.name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (nav.name.equals(NavigateType.GAO_DE.name)) {
                        openGaodeMap(dName, dLat, dLon, sourceApplication, devType, travelMode);
                    } else if (nav.name.equals(NavigateType.BAI_DU.name)) {
                        // toBaiduCoordinate receives longitude then latitude; element 1 of its
                        // result is passed as the latitude and element 0 as the longitude.
                        openBaiduMap(dName, UiUtil.toBaiduCoordinate(dLon, dLat)[1], UiUtil.toBaiduCoordinate(dLon, dLat)[0], "com.debang.app.debangwuliu");
                    } else if (nav.name.equals(NavigateType.TEN_XUN.name)) {
                        openTencentMap(dName, dLat,dLon);
                    }
                    // Closing after launch leaves no dialog behind when the user returns from the
                    // map app.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
            view.addView(textView);
        }
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

}
