/*
 * Reply for nearby departments, parsed whole both by loadData for the ROUND_SALES tab and by
 * loadSurround. Unlike the other replies, its list sits under sales rather than data, and each
 * entry is read-only. The distance field is named distince, so Gson reads it from a key spelled
 * that way.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 周边营业部
 */
public class SurroundResponse {
    private List<SalesBean> sales;

    public List<SalesBean> getSales() {
        return sales;
    }

    public static class SalesBean {
        private String tel;
        private String name;
        private String address;
        private String distince;
        private String deptCode;
        private String latBaidu;
        private String lngBaidu;

        public String getTel() {
            return tel;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistince() {
            return distince;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getLatBaidu() {
            return latBaidu;
        }

        public String getLngBaidu() {
            return lngBaidu;
        }
    }
}
