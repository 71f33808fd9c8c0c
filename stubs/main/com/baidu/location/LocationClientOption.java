// Stands in for the Baidu location SDK's client options (kept, not acted on).
package com.baidu.location;

/**
 * Only the scan span is kept; every other setter ignores its argument.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public int scanSpan;

    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String type) {}
    public void setScanSpan(int span) { scanSpan = span; }
    public void setOpenGps(boolean open) {}
    public void setLocationNotify(boolean notify) {}
    public void setIgnoreKillProcess(boolean ignore) {}
    public void SetIgnoreCacheException(boolean ignore) {}
    public void setWifiCacheTimeOut(int timeout) {}
    public void setEnableSimulateGps(boolean enable) {}
}
