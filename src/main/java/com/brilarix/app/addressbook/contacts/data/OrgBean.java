/*
 * Id and name pair with no setters. The empty constructor lets Gson create and fill it, and the
 * two-argument constructor is for code that builds one directly.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 组织
 */
public class OrgBean {
    private String orgId;
    private String orgName;

    public OrgBean() {
    }

    public OrgBean(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
