/*
 * Read-only person record that Gson fills from the emps array of ContactsListResponse and from
 * PersonListResponse data. There are no setters, so values come only from parsing. Every field is
 * a String, including flag-like ones such as myFavoritesStatus and hasResume.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 通讯录人员
 */
public class EmployeeBean {
    private String empName;
    private String orgName;
    private String jobName;
    private String mobileNo;
    private String headPhoto;
    private String gender;
    private String myFavoritesStatus;
    private String empCode;
    private String hasResume;

    public String getEmpName() {
        return empName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getGender() {
        return gender;
    }

    public String getMyFavoritesStatus() {
        return myFavoritesStatus;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getHasResume() {
        return hasResume;
    }
}
