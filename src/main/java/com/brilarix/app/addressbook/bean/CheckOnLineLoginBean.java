/*
 * Records one employee's latest login state as strings: status, device token, location, update
 * time and a kick-off flag. It has plain accessors and a fixed serialVersionUID for Serializable.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class CheckOnLineLoginBean implements Serializable {

    /**
     * Fixing the version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 最后一次登录的状态
     */
    private String empStatus;
    /**
     * 登录终端
     */
    private String deviceToken;
    /**
     * 登录经纬度坐标
     */
    private String location;
    /**
     * 当前登录状态更新时间
     */
    private String updateTime;
    /**
     * 是否被踢下线
     */
    private String isKickOff;
    private String empCode;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    /**
     * The kick-off flag is a String rather than a boolean, so callers compare its text and must
     * allow for null.
     */
    public String getIsKickOff() {
        return isKickOff;
    }

    public String getLocation() {
        return location;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public void setIsKickOff(String isKickOff) {
        this.isKickOff = isKickOff;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
