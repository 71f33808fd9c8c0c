// Stand-in for the AMap location SDK's result: an android.location.Location with an error code and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        switch (errorCode) {
            case 0:
                return "success";
            case 12:
                return "缺少定位权限";
            default:
                return "定位失败, 错误码 " + errorCode;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
