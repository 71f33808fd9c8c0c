/*
 * Holds the data for an analysis response, which can be changed after it is built. It uses the
 * same data, message and success envelope as the other response types. The data wraps a retention
 * summary with a top list, a together summary, a list of stay points and a top list of time slots.
 * All members are plain private fields with a getter and setter and no logic. Only
 * StaypintListBean implements Serializable, so it can be put into an Intent or Bundle as a
 * Serializable extra, while the enclosing types cannot.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.io.Serializable;
import java.util.List;

public class DelayAnalyzeBean {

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
         * Each of these four references stays null when it is not set, so readers must check
         * before following it.
         */
        private RetentionTop3Bean retentionTop3;
        private TogetherBean together;
        private List<StaypintListBean> staypintList;
        private List<TimeSlotTop3Bean> timeSlotTop3;

        public RetentionTop3Bean getRetentionTop3() {
            return retentionTop3;
        }

        public TogetherBean getTogether() {
            return together;
        }

        public List<StaypintListBean> getStaypintList() {
            return staypintList;
        }

        public List<TimeSlotTop3Bean> getTimeSlotTop3() {
            return timeSlotTop3;
        }

        public void setRetentionTop3(RetentionTop3Bean retentionTop3) {
            this.retentionTop3 = retentionTop3;
        }

        public void setTogether(TogetherBean together) {
            this.together = together;
        }

        public void setStaypintList(List<StaypintListBean> staypintList) {
            this.staypintList = staypintList;
        }

        public void setTimeSlotTop3(List<TimeSlotTop3Bean> timeSlotTop3) {
            this.timeSlotTop3 = timeSlotTop3;
        }

        public static class RetentionTop3Bean {

            /**
             * The averages are Strings, not numbers, so any arithmetic or comparison needs parsing
             * first, with null and non-numeric text handled.
             */
            private String avgDuration;
            private String avgNum;
            private int total;
            /**
             * Entries with an address, coordinates and a times count. The list size is whatever
             * was set; nothing here limits it to three entries.
             */
            private List<Top3Bean> top3;

            public String getAvgDuration() {
                return avgDuration;
            }

            public String getAvgNum() {
                return avgNum;
            }

            public int getTotal() {
                return total;
            }

            public List<Top3Bean> getTop3() {
                return top3;
            }

            public void setAvgDuration(String avgDuration) {
                this.avgDuration = avgDuration;
            }

            public void setAvgNum(String avgNum) {
                this.avgNum = avgNum;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTop3(List<Top3Bean> top3) {
                this.top3 = top3;
            }

            public static class Top3Bean {

                private String address;
                private double latitude;
                private double longitude;
                private int times;

                public String getAddress() {
                    return address;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public int getTimes() {
                    return times;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public void setTimes(int times) {
                    this.times = times;
                }
            }
        }

        /**
         * Three separate lists of codes, names and counts, plus a total. Nothing links the lists,
         * so code that pairs them by index must first check that all three have the same size.
         */
        public static class TogetherBean {

            private int total;
            private List<String> top3Code;
            private List<String> top3Name;
            /**
             * Holds boxed Integers, so unboxing a null element into an int throws
             * NullPointerException.
             */
            private List<Integer> top3Num;

            public int getTotal() {
                return total;
            }

            public List<String> getTop3Code() {
                return top3Code;
            }

            public List<String> getTop3Name() {
                return top3Name;
            }

            public List<Integer> getTop3Num() {
                return top3Num;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTop3Code(List<String> top3Code) {
                this.top3Code = top3Code;
            }

            public void setTop3Name(List<String> top3Name) {
                this.top3Name = top3Name;
            }

            public void setTop3Num(List<Integer> top3Num) {
                this.top3Num = top3Num;
            }
        }

        /**
         * A stay point in this analysis shape. Unlike DelayBean's StaypointsBean, the together
         * flag is a boolean, the duration is a String, and the counts are named sendNum and
         * billingNum in camelCase, so the two classes cannot be swapped for one another. No
         * serialVersionUID is declared, so the Java runtime derives one from the class shape and
         * any field change alters it.
         */
        public static class StaypintListBean implements Serializable {

            private String address;
            private int billingNum;
            /**
             * The duration is text here, so showing it in minutes or comparing it needs parsing
             * first.
             */
            private String duration;
            private String endTime;
            private boolean istogether;
            private double latitude;
            private double longitude;
            private int sendNum;
            private String startTime;

            public String getAddress() {
                return address;
            }

            public int getBillingNum() {
                return billingNum;
            }

            public String getDuration() {
                return duration;
            }

            public String getEndTime() {
                return endTime;
            }

            public boolean isIstogether() {
                return istogether;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getSendNum() {
                return sendNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBillingNum(int billingNum) {
                this.billingNum = billingNum;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIstogether(boolean istogether) {
                this.istogether = istogether;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setSendNum(int sendNum) {
                this.sendNum = sendNum;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * A time window given as start and end strings, with a num count. The strings are stored
         * as given, with no parsing and no check that start comes before end.
         */
        public static class TimeSlotTop3Bean {

            private String endTime;
            private int num;
            private String startTime;

            public String getEndTime() {
                return endTime;
            }

            public int getNum() {
                return num;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
