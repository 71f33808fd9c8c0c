/*
 * Holds one person's address-book record through plain getters and setters that store and return
 * values without checks or conversion.
 */
package com.brilarix.app.addressbook.bean;

public class AddBookPersonalDataBean {
    private String deptSeq;

    private String jobDuty;

    private String gender;

    private String parentOrgId;

    private String jobGroups;

    private String headPhoto;

    /**
     * Held as text, not a boolean, so its values are whatever strings were stored.
     */
    private String myFavoritesStatus;

    /**
     * orgId and the other int fields read 0 when never set, so 0 cannot be told apart from absent;
     * parentOrgId, by contrast, is a String, so comparing it with orgId needs a conversion first.
     */
    private int orgId;

    private String mobileNo;

    private String jobName;

    private String empName;

    private String email;


    private int limit;

    private int empId;

    private int furlough;

    private String jobLevel;

    private String orgName;

    private int callFrequency;

    private String empCode;

    private int start;

    public int getCallFrequency() {
        return callFrequency;
    }

    public String getDeptSeq() {
        return deptSeq;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpCode() {
        return empCode;
    }

    public int getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public int getFurlough() {
        return furlough;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getJobDuty() {
        return jobDuty;
    }

    public String getJobGroups() {
        return jobGroups;
    }

    public String getJobLevel() {
        return jobLevel;
    }

    public String getJobName() {
        return jobName;
    }

    public int getLimit() {
        return limit;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMyFavoritesStatus() {
        return myFavoritesStatus;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public int getStart() {
        return start;
    }

    public void setCallFrequency(int callFrequency) {
        this.callFrequency = callFrequency;
    }

    public void setDeptSeq(String deptSeq) {
        this.deptSeq = deptSeq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setFurlough(int furlough) {
        this.furlough = furlough;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setJobDuty(String jobDuty) {
        this.jobDuty = jobDuty;
    }

    public void setJobGroups(String jobGroups) {
        this.jobGroups = jobGroups;
    }

    public void setJobLevel(String jobLevel) {
        this.jobLevel = jobLevel;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMyFavoritesStatus(String myFavoritesStatus) {
        this.myFavoritesStatus = myFavoritesStatus;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
