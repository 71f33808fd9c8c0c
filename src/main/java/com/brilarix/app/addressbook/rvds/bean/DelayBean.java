/*
 * Holds the data for a stay-point response, which can be changed after it is built. The data,
 * message and success envelope wraps an isAccuracy flag and a list of stay points. Each stay point
 * carries integer counts, a duration and flags, its coordinates, start and end times as text, and
 * two fields typed as Object. There is no logic beyond getters and setters.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class DelayBean {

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

        /**
         * Reads false when never set, so an absent value looks the same as an explicit false.
         */
        private boolean isAccuracy;
        private List<StaypointsBean> staypoints;

        public boolean isIsAccuracy() {
            return isAccuracy;
        }

        public void setIsAccuracy(boolean isAccuracy) {
            this.isAccuracy = isAccuracy;
        }

        public List<StaypointsBean> getStaypoints() {
            return staypoints;
        }

        public void setStaypoints(List<StaypointsBean> staypoints) {
            this.staypoints = staypoints;
        }

        /**
         * Unlike StaypintListBean in DelayAnalyzeBean, duration, isinside and istogether are ints
         * here. Nothing in this class defines which int values mean what.
         */
        public static class StaypointsBean {

            private int billingnum;
            /**
             * A whole number whose unit this class does not set; the value is stored exactly as
             * given.
             */
            private int duration;
            private String empCode;
            /**
             * address is public and has no getter or setter, so it is read and written directly as
             * a field, unlike every other member of this class.
             */
            public String address;
            private String endTime;
            private int isinside;
            private int istogether;
            private double latitude;
            /**
             * locusDate and togetherCode are typed Object, so callers must check or cast the
             * runtime type before use, and either may be null.
             */
            private Object locusDate;
            private double longitude;
            private int sendnum;
            private String startTime;
            private Object togetherCode;

            public int getBillingnum() {
                return billingnum;
            }

            public void setBillingnum(int billingnum) {
                this.billingnum = billingnum;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getEmpCode() {
                return empCode;
            }

            public void setEmpCode(String empCode) {
                this.empCode = empCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getIsinside() {
                return isinside;
            }

            public void setIsinside(int isinside) {
                this.isinside = isinside;
            }

            public int getIstogether() {
                return istogether;
            }

            public void setIstogether(int istogether) {
                this.istogether = istogether;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public Object getLocusDate() {
                return locusDate;
            }

            public void setLocusDate(Object locusDate) {
                this.locusDate = locusDate;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public int getSendnum() {
                return sendnum;
            }

            public void setSendnum(int sendnum) {
                this.sendnum = sendnum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public Object getTogetherCode() {
                return togetherCode;
            }

            public void setTogetherCode(Object togetherCode) {
                this.togetherCode = togetherCode;
            }
        }
    }
}
