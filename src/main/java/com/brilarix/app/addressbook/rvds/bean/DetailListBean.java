/*
 * Holds a mileage/time detail response. data holds totals split into inside and outside values,
 * plus a list of events. Each event has a type code, an address, a time or a start/end span with a
 * duration, counters and status flags. The class has getters only, so values come from whatever
 * fills the fields reflectively.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class DetailListBean {

    /**
     * A single object, not a list, unlike the list-shaped responses in this package.
     */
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

    public static class DataBean {

        /**
         * 里程单位米, 时长单位秒
         */
        private double totalMieage;
        /**
         * Mileage fields are doubles while the time fields below are ints; the total and the
         * inside/outside parts are sent separately rather than derived here.
         */
        private double insideMileage;
        private double outsideMieage;
        private int totalTime;
        private int insideTime;
        private int outsideTime;
        /**
         * One entry per event, and the type field decides which kind of event it is.
         */
        private List<DetailsListBean> detailsList;

        public double getTotalMieage() {
            return totalMieage;
        }

        public double getInsideMileage() {
            return insideMileage;
        }

        public double getOutsideMieage() {
            return outsideMieage;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getInsideTime() {
            return insideTime;
        }

        public int getOutsideTime() {
            return outsideTime;
        }

        public List<DetailsListBean> getDetailsList() {
            return detailsList;
        }

        public static class DetailsListBean {

            /**
             * 1 滞留, 2 PDA开关机, 30 PDA未登录, 31 PDA登录, 40 GPS关闭, 41 GPS开启
             */
            private String type;
            /**
             * A point-in-time event uses time, while span entries use startTime, endTime and
             * duration; all times stay as strings for the caller to parse.
             */
            private String time;
            private String address;
            /**
             * A primitive boolean, so a value absent from the response reads as false. Its getter
             * is isIsinside, following the field name.
             */
            private boolean isinside;
            private String startTime;
            private String endTime;
            private int duration;
            /**
             * Primitive ints, so absent counts read as 0.
             */
            private int sendnum;
            private int billingnum;
            private boolean istogether;
            private boolean pda;
            private boolean gps;
            /**
             * Kept as a string, unlike the numeric fields, so the caller formats or parses it.
             */
            private String battery;

            public String getType() {
                return type;
            }

            public String getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }

            public boolean isIsinside() {
                return isinside;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getDuration() {
                return duration;
            }

            public int getSendnum() {
                return sendnum;
            }

            public int getBillingnum() {
                return billingnum;
            }

            public boolean isIstogether() {
                return istogether;
            }

            public boolean isPda() {
                return pda;
            }

            public boolean isGps() {
                return gps;
            }

            public String getBattery() {
                return battery;
            }
        }
    }
}
