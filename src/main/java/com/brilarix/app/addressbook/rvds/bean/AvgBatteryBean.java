/*
 * Holds an average battery response: a numeric data value plus message and success code, with
 * getters only.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class AvgBatteryBean {

    private double data;
    private String message;
    private int success;

    public double getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }
}
