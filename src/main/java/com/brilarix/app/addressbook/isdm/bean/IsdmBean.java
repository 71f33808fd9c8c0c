/*
 * Groups the data for one organisation: its details in OrgInfoBean, one AudioInfoBean and a list
 * of DeviceInfoBean entries, each reached through a getter and setter pair. Any part left unset
 * reads as null, so callers must check before use, for example before reading the device list's
 * size.
 */
package com.brilarix.app.addressbook.isdm.bean;

import java.util.List;

public class IsdmBean {

    private OrgInfoBean orgInfo;
    private AudioInfoBean audioInfo;
    /**
     * The getter returns this same list object, so changes made through it change the bean.
     */
    private List<DeviceInfoBean> deviceInfo;

    public AudioInfoBean getAudioInfo() {
        return audioInfo;
    }

    public List<DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public void setAudioInfo(AudioInfoBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setDeviceInfo(List<DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOrgInfo(OrgInfoBean orgInfo) {
        this.orgInfo = orgInfo;
    }


    /**
     * Static, so it can be created without an enclosing IsdmBean instance. Its eleven fields match
     * SearchOrgbean.DataBean by name, but here dqname is typed Object rather than String.
     */
    public static class OrgInfoBean {

        /**
         * Typed Object, so whatever value the parser produces is kept as it is, and callers must
         * cast it or check its type.
         */
        private Object dqname;
        private Object hkcode;
        private String hkid;
        private String hkname;
        private int id;
        /**
         * The getter is named isIsmaped, the bean-style boolean form of this field name.
         */
        private boolean ismaped;
        private String orgcode;
        private String orgid;
        private String orgname;
        private String sybname;
        private String yyqname;


        public Object getDqname() {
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

        public void setDqname(Object dqname) {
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
