/*
 * Holds user info for the location feature, in a single DataBean. The data object is created
 * together with the outer one.
 */
package com.brilarix.app.addressbook.rvds.bean;

/**
 * 实时位置的用户信息: 用户类型 (1 为快递员) 与所看部门的层级
 */
public class RvdsUserInfo {
    /**
     * A freshly constructed instance always returns a non-null DataBean from getData.
     */
    private final DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so it reads 0 until set.
         */
        private int userType;
        private int deptLevel;

        public int getUserType() {
            return userType;
        }

        public void setDeptLevel(int deptLevel) {
            this.deptLevel = deptLevel;
        }
    }
}
