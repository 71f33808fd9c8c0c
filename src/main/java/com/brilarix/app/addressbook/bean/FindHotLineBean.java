/*
 * Models a response holding a count, an error code and a list of place groups. Each group carries
 * its own list of entries with an employee code, name, phone number and type. Static nested
 * classes mirror that two-level shape with getters and setters only.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

/**
 * @Description: 应急热线接口
 */
public class FindHotLineBean {

    /**
     * count and errorCode are ints, so an absent value reads as 0.
     */
    private int count;
    private int errorCode;
    /**
     * Null until set; getData returns the stored list itself, so callers that modify it change
     * this bean.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing FindHotLineBean instance.
     */
    public static class DataBean {

        private String hotId;
        private String placeName;
        private List<ListBean> list;

        public String getHotId() {
            return hotId;
        }

        public void setHotId(String hotId) {
            this.hotId = hotId;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nested one level deeper; each DataBean's list holds these.
         */
        public static class ListBean {

            private String kdEmergencyEmpcode;
            private String kdEmergencyEmpname;
            private String kdTelephoneNumber;
            /**
             * Any string is stored; no set of allowed values is checked here.
             */
            private String type;

            public String getKdEmergencyEmpcode() {
                return kdEmergencyEmpcode;
            }

            public void setKdEmergencyEmpcode(String kdEmergencyEmpcode) {
                this.kdEmergencyEmpcode = kdEmergencyEmpcode;
            }

            public String getKdEmergencyEmpname() {
                return kdEmergencyEmpname;
            }

            public void setKdEmergencyEmpname(String kdEmergencyEmpname) {
                this.kdEmergencyEmpname = kdEmergencyEmpname;
            }

            public String getKdTelephoneNumber() {
                return kdTelephoneNumber;
            }

            public void setKdTelephoneNumber(String kdTelephoneNumber) {
                this.kdTelephoneNumber = kdTelephoneNumber;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
