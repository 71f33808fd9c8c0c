/*
 * Read-only external contact that Gson fills from ExternalContactsResponse data, and that a row
 * can carry through BaseItem.externalContact. Field names double as JSON keys, so gendar is read
 * from a key spelled exactly that way. Any key absent from the reply leaves its getter returning
 * null.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 外部联系人
 */
public class ExternalContactBean {
    private String id;
    private String name;
    private String gendar;
    private String mobileNo;
    private String email;
    private String company;
    private String remark;
    private String tag;
    private String staffId;
    private String dpmDept;
    private String dpmProject;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGendar() {
        return gendar;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public String getRemark() {
        return remark;
    }

    public String getTag() {
        return tag;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getDpmDept() {
        return dpmDept;
    }

    public String getDpmProject() {
        return dpmProject;
    }
}
