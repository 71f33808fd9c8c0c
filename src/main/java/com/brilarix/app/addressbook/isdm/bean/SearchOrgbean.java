/*
 * Holds an organisation search response as an error string and a list of DataBean entries, which
 * SearchOrgAdapter displays by orgname. An unset list reads as null, and getData returns the
 * stored list itself, so edits made through it change the bean.
 */
package com.brilarix.app.addressbook.isdm.bean;

import java.util.List;

public class SearchOrgbean {

    /**
     * Set independently of data, and nothing here makes the two exclusive.
     */
    private String error;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Static, so entries can be built without a SearchOrgbean instance. It has the same eleven
     * field names as IsdmBean.OrgInfoBean, but dqname here is a String while there it is an
     * Object.
     */
    public static class DataBean {

        private int id;
        private String hkid;
        /**
         * Typed Object, so any parsed value is kept as it is, and users must check its type.
         */
        private Object hkcode;
        private String hkname;
        private String dqname;
        private String yyqname;
        private String sybname;
        /**
         * Used by SearchOrgAdapter as the row text.
         */
        private String orgname;
        private String orgcode;
        /**
         * Read through isIsmaped, and defaults to false when never set.
         */
        private boolean ismaped;
        private String orgid;

        public String getDqname() {
            return dqname;
        }

        public Object getHkcode() {
            return hkcode;
        }

        public String getHkid() {
            return hkid;
        }

        public String getHkname() {
            return hkname;
        }

        public int getId() {
            return id;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getSybname() {
            return sybname;
        }

        public String getYyqname() {
            return yyqname;
        }

        public boolean isIsmaped() {
            return ismaped;
        }

        public void setDqname(String dqname) {
            this.dqname = dqname;
        }

        public void setHkcode(Object hkcode) {
            this.hkcode = hkcode;
        }

        public void setHkid(String hkid) {
            this.hkid = hkid;
        }

        public void setHkname(String hkname) {
            this.hkname = hkname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsmaped(boolean ismaped) {
            this.ismaped = ismaped;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setSybname(String sybname) {
            this.sybname = sybname;
        }

        public void setYyqname(String yyqname) {
            this.yyqname = yyqname;
        }
    }
}
