/*
 * Wraps the usual success, message and data envelope, where data holds six strings: duration and
 * mileage for inside, outside and total. Every value is kept as text, so callers must parse it
 * before doing arithmetic. Nothing here ties the total to inside plus outside or checks that any
 * value is numeric.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class MileageBean {

    private DataBean data;
    private String message;
    /**
     * success is a primitive int, so it reads 0 when never set.
     */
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

        /**
         * Strings keep formatting such as decimals or units exactly as set. A missing value reads
         * null rather than zero, so callers must check before parsing.
         */
        private String insideDuration;
        private String insideMileage;
        private String outsideDuration;
        private String outsideMileage;
        private String totalDuration;
        private String totalMileage;

        public String getInsideDuration() {
            return insideDuration;
        }

        public String getInsideMileage() {
            return insideMileage;
        }

        public String getOutsideDuration() {
            return outsideDuration;
        }

        public String getOutsideMileage() {
            return outsideMileage;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public String getTotalMileage() {
            return totalMileage;
        }

        public void setInsideDuration(String insideDuration) {
            this.insideDuration = insideDuration;
        }

        public void setInsideMileage(String insideMileage) {
            this.insideMileage = insideMileage;
        }

        public void setOutsideDuration(String outsideDuration) {
            this.outsideDuration = outsideDuration;
        }

        public void setOutsideMileage(String outsideMileage) {
            this.outsideMileage = outsideMileage;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setTotalMileage(String totalMileage) {
            this.totalMileage = totalMileage;
        }
    }
}
