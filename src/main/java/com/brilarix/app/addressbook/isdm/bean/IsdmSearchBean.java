/*
 * Holds a search result as an error string plus the same audio and device data as IsdmBean,
 * without organisation details.
 */
package com.brilarix.app.addressbook.isdm.bean;

import java.util.List;

public class IsdmSearchBean {

    /**
     * Stored alongside the data, and nothing here decides which of the two is set.
     */
    private String error;
    private AudioInfoBean audioInfo;
    private List<DeviceInfoBean> deviceInfo;



    public AudioInfoBean getAudioInfo() {
        return audioInfo;
    }

    public String getError() {
        return error;
    }

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public void setAudioInfo(AudioInfoBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setDeviceInfo(List<DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setError(String error) {
        this.error = error;
    }
}
