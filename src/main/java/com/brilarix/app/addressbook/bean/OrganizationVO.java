/*
 * Read-only serializable view of one organization: it has getters but no setters or constructor
 * arguments, so nothing in this class fills the fields, and a plain new instance reports 0 for the
 * id and staff count and null for every string.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 组织: 名称、编码、人数、负责人
 */
public class OrganizationVO implements Serializable {
    private int orgId;
    private String orgCode;
    private String orgName;
    private String email;
    private int staffCount;
    private String empname;
    private String jobname;

    public int getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEmail() {
        return email;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public String getEmpname() {
        return empname;
    }

    public String getJobname() {
        return jobname;
    }
}
