/*
 * Holds the data for one courier response, which can be changed after it is built. The top level
 * is an envelope of data, message and success. Nested types hold the courier's details, a summary
 * of the start and end of a track, and duty departments that each carry a list of coordinate
 * pairs. Every class has only the default constructor plus a getter and setter for each private
 * field. Values are filled one at a time after construction, and nothing validates or copies them.
 * Objects and lists that are never set stay null, and numbers and booleans stay 0 or false.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class CourierBean {

    private DataBean data;
    private String message;
    /**
     * Stored as a raw int. Nothing in this class maps its values to outcomes, so callers decide
     * how to read it.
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

    /**
     * Courier-level details. Each reference here, including locus and dutyDeptList, stays null
     * unless it is set.
     */
    public static class DataBean {

        private String courierCode;
        private String courierName;
        private String deptCode;
        private String deptName;
        private LocusBean locus;
        /**
         * Reads false when never set, so an absent value cannot be told apart from an explicit
         * false.
         */
        private boolean low30;
        private String mobileNo;
        private boolean pda;
        /**
         * Returned and stored by reference, so changes made to the list obtained from the getter
         * change this object too.
         */
        private List<DutyDeptListBean> dutyDeptList;

        public String getCourierCode() {
            return courierCode;
        }

        public String getCourierName() {
            return courierName;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public LocusBean getLocus() {
            return locus;
        }

        public boolean isLow30() {
            return low30;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public boolean isPda() {
            return pda;
        }

        public List<DutyDeptListBean> getDutyDeptList() {
            return dutyDeptList;
        }

        public void setCourierCode(String courierCode) {
            this.courierCode = courierCode;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setLocus(LocusBean locus) {
            this.locus = locus;
        }

        public void setLow30(boolean low30) {
            this.low30 = low30;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setPda(boolean pda) {
            this.pda = pda;
        }

        public void setDutyDeptList(List<DutyDeptListBean> dutyDeptList) {
            this.dutyDeptList = dutyDeptList;
        }

        /**
         * Start and end values for one track: address, battery, latitude, longitude and time.
         * Battery and time are stored as text, so a consumer needing numbers must parse them and
         * handle null or non-numeric input. The coordinates are doubles that read 0.0 when unset.
         */
        public static class LocusBean {

            private String endAddress;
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

        public static class DutyDeptListBean {

            private String code;
            private String regionsname;
            /**
             * Coordinate pairs kept in the order the filler supplied; nothing here sorts them or
             * removes duplicates.
             */
            private List<ListBean> list;

            public String getCode() {
                return code;
            }

            public String getRegionsname() {
                return regionsname;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setRegionsname(String regionsname) {
                this.regionsname = regionsname;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * A single latitude and longitude pair. Both default to 0.0, so an unset point reads
             * the same as one at 0,0.
             */
            public static class ListBean {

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
    }
}
