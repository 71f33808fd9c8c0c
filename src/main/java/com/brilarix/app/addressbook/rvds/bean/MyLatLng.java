/*
 * Mutable latitude and longitude pair, set by the constructor.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class MyLatLng {
    public double lat;
    public double lng;

    public MyLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
