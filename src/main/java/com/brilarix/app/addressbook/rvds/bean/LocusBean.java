/*
 * Holds a response envelope of success code, message and data. The data carries an accuracy flag
 * and an ordered list of track points, each with position, speed, mileage and a time value. All
 * three levels are plain mutable holders with getters and setters and no validation.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class LocusBean {

    private DataBean data;
    private String message;
    private int success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static class DataBean {

        private boolean isAccuracy;
        private List<TrackListBean> trackList;

        /**
         * Returns the stored list itself, or null when unset; unlike RulestBean there is no
         * empty-list fallback.
         */
        public List<TrackListBean> getTrackList() {
            return trackList;
        }

        /**
         * The getter is named isIsAccuracy because the field already starts with "is", so the bean
         * property is isAccuracy.
         */
        public boolean isIsAccuracy() {
            return isAccuracy;
        }

        public void setIsAccuracy(boolean isAccuracy) {
            this.isAccuracy = isAccuracy;
        }

        public void setTrackList(List<TrackListBean> trackList) {
            this.trackList = trackList;
        }

        public static class TrackListBean {

            private float speed;
            /**
             * Coordinates are doubles, but speed and mileage are floats and so keep only about
             * seven significant digits.
             */
            private double latitude;
            private double longitude;
            private float mileage;
            /**
             * locTime is stored exactly as set; this class applies no unit or conversion.
             */
            private long locTime;

            public double getLatitude() {
                return latitude;
            }

            public long getLocTime() {
                return locTime;
            }

            public double getLongitude() {
                return longitude;
            }

            public float getMileage() {
                return mileage;
            }

            public float getSpeed() {
                return speed;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLocTime(long locTime) {
                this.locTime = locTime;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMileage(float mileage) {
                this.mileage = mileage;
            }

            public void setSpeed(float speed) {
                this.speed = speed;
            }
        }
    }
}
