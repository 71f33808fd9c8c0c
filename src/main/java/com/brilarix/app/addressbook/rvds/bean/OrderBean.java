/*
 * Holds an order-points response: a list of entries, each with a status code and coordinates, and
 * getters only.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class OrderBean {

    private List<DataBean> data;
    private String message;
    private int success;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }

    public static class DataBean {

        /**
         * 0 待收, 2 待派
         */
        private int status;
        /**
         * Primitive doubles, so absent coordinates read as 0.0.
         */
        private double latitude;
        private double longitude;

        public int getStatus() {
            return status;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
