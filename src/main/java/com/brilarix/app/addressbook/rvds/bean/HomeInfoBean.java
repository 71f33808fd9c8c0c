/*
 * Holds the home screen's courier list. Each courier has a code, a name, status flags and
 * coordinates. HomeActivity stores the whole response and looks up couriers by their index in
 * courierList.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class HomeInfoBean {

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
         * The order must stay the same between drawing markers and handling taps, because marker
         * titles are read as indexes into this list.
         */
        private List<CourierListBean> courierList;

        public List<CourierListBean> getCourierList() {
            return courierList;
        }

        public static class CourierListBean {

            private String courierCode;
            private String empName;
            /**
             * Primitive flags, so missing values read as false. HomeActivity passes its checkbox
             * states alongside this data when redrawing.
             */
            private boolean pdaOnline;
            private boolean gpsOn;
            private boolean low30;
            /**
             * Primitive doubles, so a courier without coordinates has 0.0, not null.
             */
            private double latitude;
            private double longitude;

            /**
             * This is the value HomeActivity passes to LocusActivity as courierCode.
             */
            public String getCourierCode() {
                return courierCode;
            }

            public String getEmpName() {
                return empName;
            }

            public boolean isPdaOnline() {
                return pdaOnline;
            }

            public boolean isGpsOn() {
                return gpsOn;
            }

            public boolean isLow30() {
                return low30;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
