/*
 * Draws a set of stay points as map markers and shows or hides them by type. setDelayData removes
 * the previous markers, skips points without a usable position, converts the rest into map
 * coordinates and gives each a type; markers and types stay index-aligned. The filter methods
 * store three flags and run apply. apply also runs after each new data set, so the current filter
 * keeps holding for fresh markers.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.brilarix.app.addressbook.rvds.bean.HistoryDelayBean;
import com.brilarix.app.addressbook.rvds.custom.CustomDelayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史滞留点: 按类型(常规/低效/同站带站证)绘制与过滤, marker标题为数据下标
 */
public class DelayMapHelper {
    /**
     * These values also index icons and are passed to CustomDelayView.setType.
     */
    private static final int TOGETHER = 0, NORMAL = 1, INEFFICIENT = 2;
    private final AMap aMap;
    private final Context context;
    private final BitmapDescriptor[] icons = new BitmapDescriptor[3];
    private final List<Marker> markers = new ArrayList<>();
    /**
     * types.get(i) is the type of markers.get(i); the two lists are cleared and refilled together.
     */
    private final List<Integer> types = new ArrayList<>();
    private boolean normalOn, inefficientOn, togetherOn;

    public DelayMapHelper(AMap aMap, Context context) {
        this.aMap = aMap;
        this.context = context;
    }

    public void setDelayData(List<HistoryDelayBean.DataBean> data) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        types.clear();
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        for (int i = 0; i < data.size(); i++) {
            HistoryDelayBean.DataBean bean = data.get(i);
            // A point below 3 on either axis gets no marker. This is why the title holds the index
            // in data rather than in markers.
            if (bean.getLatitude() < 3 || bean.getLongitude() < 3) {
                continue;
            }
            // Together wins over the counts. Otherwise a point with zero billing and zero send
            // counts is inefficient; e.g. billing 0 and send 2 is normal.
            int type = bean.isIstogether() ? TOGETHER : bean.getBillingNum() == 0 && bean.getSendNum() == 0 ? INEFFICIENT : NORMAL;
            LatLng position = converter.coord(new LatLng(bean.getLatitude(), bean.getLongitude())).convert();
            markers.add(aMap.addMarker(new MarkerOptions().title(i + "").position(position).icon(icon(type))));
            types.add(type);
        }
        apply();
    }

    public void filterNormal(boolean normalOn, boolean inefficientOn, boolean togetherOn) {
        filter(normalOn, inefficientOn, togetherOn);
    }

    public void filterInefficient(boolean normalOn, boolean inefficientOn, boolean togetherOn) {
        filter(normalOn, inefficientOn, togetherOn);
    }

    public void filterTogether(boolean normalOn, boolean inefficientOn, boolean togetherOn) {
        filter(normalOn, inefficientOn, togetherOn);
    }

    private void filter(boolean normalOn, boolean inefficientOn, boolean togetherOn) {
        this.normalOn = normalOn;
        this.inefficientOn = inefficientOn;
        this.togetherOn = togetherOn;
        apply();
    }

    /**
     * 未选任何过滤器时全部显示, 否则只显示选中的类型
     */
    private void apply() {
        // With every flag off, every marker shows; with only normalOn set, just NORMAL markers
        // show.
        boolean all = !normalOn && !inefficientOn && !togetherOn;
        for (int i = 0; i < markers.size(); i++) {
            int type = types.get(i);
            boolean on = type == NORMAL ? normalOn : type == INEFFICIENT ? inefficientOn : togetherOn;
            markers.get(i).setVisible(all || on);
            if (!(all || on)) {
                markers.get(i).hideInfoWindow();
            }
        }
    }

    /**
     * Each icon is rendered from a view once per type and reused for all later markers of that
     * type.
     */
    private BitmapDescriptor icon(int type) {
        if (icons[type] == null) {
            CustomDelayView view = new CustomDelayView(context);
            view.setType(type);
            icons[type] = BitmapDescriptorFactory.fromView(view);
        }
        return icons[type];
    }
}
