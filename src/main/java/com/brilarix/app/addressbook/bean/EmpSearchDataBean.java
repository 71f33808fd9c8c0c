/*
 * One employee search result held in public fields that are read and written directly, plus a
 * selection flag that is false until set.
 */
package com.brilarix.app.addressbook.bean;

public class EmpSearchDataBean {

    public int empId;
    public String empName;
    public String deptSeq;
    public String mobileNo;
    /**
     * inDate, leaveTime and start are longs and, like the int fields, read 0 when never assigned.
     */
    public long inDate;
    public int furlough;

    public String gender;
    public String parentOrgId;
    public long leaveTime;
    public String tel;
    public int callFrequency;
    public int orgId;
    public String headPhoto;
    public String jobName;
    public long start;
    public String jobLevel;
    public String jobGroups;
    public String empCode;
    public String orgName;
    public String myFavoritesStatus;
    public int limit;
    public String email;
    // 用于列表item的选中状态
    public boolean isSelector;

}
