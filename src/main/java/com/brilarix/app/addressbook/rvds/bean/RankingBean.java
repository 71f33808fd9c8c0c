/*
 * Wraps the common success, message and data envelope, where data holds five integer counters with
 * plain getters and setters. The counters are primitive ints, so an unset value reads 0 and cannot
 * be told apart from a real zero.
 */
package com.brilarix.app.addressbook.rvds.bean;

public class RankingBean {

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

        private int big;
        private int business;
        private int rdNum;
        /**
         * avgBattery is an int, so any fractional average must be truncated or rounded before
         * setAvgBattery.
         */
        private int avgBattery;
        private int small;

        public int getAvgBattery() {
            return avgBattery;
        }

        public int getBig() {
            return big;
        }

        public int getBusiness() {
            return business;
        }

        public int getRdNum() {
            return rdNum;
        }

        public int getSmall() {
            return small;
        }

        public void setAvgBattery(int avgBattery) {
            this.avgBattery = avgBattery;
        }

        public void setBig(int big) {
            this.big = big;
        }

        public void setBusiness(int business) {
            this.business = business;
        }

        public void setRdNum(int rdNum) {
            this.rdNum = rdNum;
        }

        public void setSmall(int small) {
            this.small = small;
        }
    }
}
