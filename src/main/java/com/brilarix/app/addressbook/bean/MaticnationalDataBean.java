/*
 * Location data: latitude, longitude and radius as text, plus a long time value.
 */
package com.brilarix.app.addressbook.bean;

public class MaticnationalDataBean {
    
    /** 纬度*/
    public String latitude;
    /** 经度*/
    public String longitude;
    /** 半径*/
    public String radius;
    public long currentTime;
    
}
