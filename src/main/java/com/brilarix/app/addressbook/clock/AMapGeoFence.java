package com.brilarix.app.addressbook.clock;

/**
 * 打卡位置: 当前定位的经纬度
 */
public class AMapGeoFence {
    public double latitude;
    public double longitude;

    public AMapGeoFence(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
