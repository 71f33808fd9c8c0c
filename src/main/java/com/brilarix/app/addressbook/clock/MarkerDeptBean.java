/*
 * Department attached to a clock-in location, with area name, department code and address strings;
 * MarkerActivity parses it from JSON and displays only the area name.
 */
package com.brilarix.app.addressbook.clock;

/**
 * 打卡地点所属部门
 */
public class MarkerDeptBean {
    private String areaName;
    private String deptCode;
    private String address;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
