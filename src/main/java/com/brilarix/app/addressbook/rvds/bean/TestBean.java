/*
 * Wraps the common success, message and data envelope, where data is a record with codes, names, a
 * mobile number, two boolean flags, a list of duty departments and one route summary. Each duty
 * department has a region name and an ordered list of lat/lng points. The route summary holds
 * start and end address, battery, time and coordinates. Every level is a plain mutable holder with
 * getters and setters, with no validation and no null fallbacks.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class TestBean {

    private int success;
    private String message;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String courierCode;
        private String deptCode;
        /**
         * low30 and pda are primitive booleans, so they read false when never set.
         */
        private boolean low30;
        private boolean pda;
        private String courierName;
        private String mobileNo;
        private String deptName;
        private List<DutyDeptListBean> dutyDeptList;
        /**
         * Inside DataBean the name LocusBean resolves to the nested TestBean.DataBean.LocusBean
         * below, not to the top-level LocusBean in this package, so the two types are not
         * interchangeable.
         */
        private LocusBean locus;

        public String getCourierCode() {
            return courierCode;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public boolean isLow30() {
            return low30;
        }

        public boolean isPda() {
            return pda;
        }

        public String getCourierName() {
            return courierName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDeptName() {
            return deptName;
        }

        /**
         * Returns the stored list itself, or null when unset.
         */
        public List<DutyDeptListBean> getDutyDeptList() {
            return dutyDeptList;
        }

        public void setCourierCode(String courierCode) {
            this.courierCode = courierCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setLow30(boolean low30) {
            this.low30 = low30;
        }

        public void setPda(boolean pda) {
            this.pda = pda;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDutyDeptList(List<DutyDeptListBean> dutyDeptList) {
            this.dutyDeptList = dutyDeptList;
        }

        public LocusBean getLocus() {
            return locus;
        }

        public void setLocus(LocusBean locus) {
            this.locus = locus;
        }

        public static class DutyDeptListBean {

            private String regionsname;
            /**
             * Points are kept in list order; nothing here closes the sequence or checks that it
             * has any points.
             */
            private List<ListBean> list;

            public String getRegionsname() {
                return regionsname;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setRegionsname(String regionsname) {
                this.regionsname = regionsname;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * Primitive doubles default to 0.0, so a point whose values were never set reads
                 * as 0,0.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }

        /**
         * Flat start and end pair in which each start field has a matching end field; nothing
         * checks that end follows start.
         */
        public static class LocusBean {

            private String endAddress;
            /**
             * Battery and time are strings while coordinates are doubles, so callers parse battery
             * and time themselves. Unset coordinates read 0.0 and unset strings read null.
             */
            private String endBattery;
            private double endLat;
            private double endLng;
            private String endTime;
            private String startAddress;
            private String startBattery;
            private double startLat;
            private double startLng;
            private String startTime;

            public String getEndAddress() {
                return endAddress;
            }

            public String getEndBattery() {
                return endBattery;
            }

            public double getEndLat() {
                return endLat;
            }

            public double getEndLng() {
                return endLng;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public String getStartBattery() {
                return startBattery;
            }

            public double getStartLat() {
                return startLat;
            }

            public double getStartLng() {
                return startLng;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndAddress(String endAddress) {
                this.endAddress = endAddress;
            }

            public void setEndBattery(String endBattery) {
                this.endBattery = endBattery;
            }

            public void setEndLat(double endLat) {
                this.endLat = endLat;
            }

            public void setEndLng(double endLng) {
                this.endLng = endLng;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartAddress(String startAddress) {
                this.startAddress = startAddress;
            }

            public void setStartBattery(String startBattery) {
                this.startBattery = startBattery;
            }

            public void setStartLat(double startLat) {
                this.startLat = startLat;
            }

            public void setStartLng(double startLng) {
                this.startLng = startLng;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
