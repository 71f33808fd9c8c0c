/*
 * Holds one organization record: id, level, name, parent id, staff count, plus start and limit
 * values, each with a plain getter and setter and no other logic. It is Serializable and has only
 * the default constructor.
 */
package com.brilarix.app.addressbook.addbooklist.data;

import java.io.Serializable;

public class ParentOrgs implements Serializable{
    /**
     * Until set, every int field is 0 and orgName is null.
     */
    private int limit;
    private int orgId;
    private int orgLevel;
    private String orgName;
    private int parentId;
    private int staffCount;
    private int start;
    public int getLimit() {
        return limit;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getOrgLevel() {
        return orgLevel;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public int getStart() {
        return start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    public void setStart(int start) {
        this.start = start;
    }

}
