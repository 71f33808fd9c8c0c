/*
 * Nearby-department row: BaseItem plus coordinates, department code and distance, each with a
 * setter so the row can be filled field by field. Coordinates and distance are Strings, so any
 * arithmetic needs parsing first.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 周边部门, 坐标为百度坐标
 */
public class SurroundBean extends BaseItem {
    private String latBaidu;
    private String lngBaidu;
    private String deptCode;
    private String distance;

    public String getLatBaidu() {
        return latBaidu;
    }

    public void setLatBaidu(String latBaidu) {
        this.latBaidu = latBaidu;
    }

    public String getLngBaidu() {
        return lngBaidu;
    }

    public void setLngBaidu(String lngBaidu) {
        this.lngBaidu = lngBaidu;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
