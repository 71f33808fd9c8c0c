/*
 * Holds a bare status response with only a message and a success code.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class StatisticsBean {

    private String message;
    private int success;

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }
}
