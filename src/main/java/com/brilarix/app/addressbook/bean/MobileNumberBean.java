/*
 * Serializable holder for one person's name, mobile number and department, each a String with a
 * plain getter and setter.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 手机号码和用户信息
 */

public class MobileNumberBean implements Serializable{
    /**
     * Accessors come first; the fields they read are declared at the end of the class.
     */
    public String getEmpname() {
        return empname;
    }
    public String getMobileNo() {
        return mobileNo;
    }
    public String getOrgname() {
        return orgname;
    }
    public void setEmpname(String empname) {
        this.empname = empname;
    }
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
    /** 员工姓名*/
    private String empname;
    /** 号码*/
    private String mobileNo;
    /** 部门*/
    private String orgname;
}
