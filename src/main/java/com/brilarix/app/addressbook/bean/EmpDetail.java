/*
 * Holds one employee's full profile: code, id, name, gender, contact details, job, level, duty,
 * organization, head photo, leave, call frequency and favorite status. It extends BaseBean typed
 * with itself and implements Serializable with a fixed version id. It offers a no-argument
 * constructor, a fourteen-value constructor and a toString that joins every String field.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class EmpDetail extends BaseBean<EmpDetail> implements Serializable {

	/**
	 * Must stay fixed for serialized instances to remain readable; changing it makes older data
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4179073094246565390L;

	/**
	 * 联系频率
	 */
	@SuppressWarnings("unused")
	private String callFrequency;

	/**
	 * email
	 */
	@SuppressWarnings("unused")
	private String email;

	/**
	 * 编号
	 */
	@SuppressWarnings("unused")
	private String empCode;

	/**
	 * id
	 */
	@SuppressWarnings("unused")
	private String empId;

	/**
	 * 姓名
	 */
	@SuppressWarnings("unused")
	private String empName;

	/**
	 * 休假
	 */
	@SuppressWarnings("unused")
	private int furlough;

	/**
	 * 性别
	 */
	@SuppressWarnings("unused")
	private String gender;

	/**
	 * 头像
	 */
	@SuppressWarnings("unused")
	private String headPhoto;

	/**
	 * 工作职责
	 */
	@SuppressWarnings("unused")
	private String jobDuty;

	/**
	 * 级别
	 */
	@SuppressWarnings("unused")
	private String jobLevel;

	/**
	 * 职位名称
	 */
	@SuppressWarnings("unused")
	private String jobName;

	/**
	 * The annotation on each field only silences unused-field warnings in the source; it has no
	 * effect at run time.
	 */
	@SuppressWarnings("unused")
	private String limit;

	/**
	 * 手机号
	 */
	@SuppressWarnings("unused")
	private String mobileNo;


	/**
	 * 机构ID
	 */
	@SuppressWarnings("unused")
	private String orgId;

	/**
	 * 机构名称
	 */
	@SuppressWarnings("unused")
	private String orgName;

	/**
	 * 开始时间
	 */
	@SuppressWarnings("unused")
	private String start;

	/**
	 * 我的常用联系人（是否将这个员工作为我的常用联系人）
	 */
	@SuppressWarnings("unused")
	private String myFavoritesStatus;
	/**
	 * 电话
	 */
	@SuppressWarnings("unused")
	private String tel;

	public String getCallFrequency() {
		return callFrequency;
	}

	public String getEmail() {
		return email;
	}

	public String getEmpCode() {
		return empCode;
	}

	public String getEmpId() {
		return empId;
	}

	public String getEmpName() {
		return empName;
	}

	/**
	 * furlough is the only int field, so it reads 0 rather than null when never set.
	 */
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

	public String getJobLevel() {
		return jobLevel;
	}

	public String getJobName() {
		return jobName;
	}

	public String getLimit() {
		return limit;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	/**
	 * Returned as raw text; the class does not interpret it.
	 */
	public String getMyFavoritesStatus() {
		return myFavoritesStatus;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getStart() {
		return start;
	}

	public String getTel() {
		return tel;
	}

	public void setCallFrequency(String callFrequency) {
		this.callFrequency = callFrequency;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public void setEmpId(String empId) {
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

	public void setJobLevel(String jobLevel) {
		this.jobLevel = jobLevel;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setMyFavoritesStatus(String myFavoritesStatus) {
		this.myFavoritesStatus = myFavoritesStatus;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@Override
	public String toString() {
		// Joins the String fields as name=value pairs in one bracketed line, and a null field
		// prints as "null".
		return "EmpDetail [callFrequency=" + callFrequency + ", email="
				+ email + ", empCode=" + empCode + ", empId=" + empId
				+ ", empName=" + empName + ", gender=" + gender + ", jobDuty="
				+ jobDuty + ", jobLevel=" + jobLevel + ", jobName=" + jobName
				+ ", limit=" + limit + ", mobileNo=" + mobileNo + ", orgId="
				+ orgId + ", orgName=" + orgName + ", start=" + start
				+ ", tel=" + tel + ", headPhoto=" + headPhoto
				+ ", myFavoritesStatus=" + myFavoritesStatus + "]";
	}

	/**
	 * Sets fourteen fields in one call. callFrequency, furlough, jobDuty and myFavoritesStatus are
	 * not parameters, so they stay null, 0, null and null until their setters run. The parameter
	 * order differs from the field order, so swapping two String arguments such as orgId and
	 * orgName still compiles without error.
	 */
	public EmpDetail(String email, String empCode, String empId,
					 String empName, String gender, String jobLevel, String jobName,
					 String limit, String mobileNo, String orgId, String orgName,
					 String start, String tel, String headPhoto) {
		// super() runs the BaseBean no-argument constructor before any field is assigned.
		super();
		this.email = email;
		this.empCode = empCode;
		this.empId = empId;
		this.empName = empName;
		this.gender = gender;
		this.jobLevel = jobLevel;
		this.jobName = jobName;
		this.limit = limit;
		this.mobileNo = mobileNo;
		this.orgId = orgId;
		this.orgName = orgName;
		this.start = start;
		this.tel = tel;
		this.headPhoto = headPhoto;
	}

	/**
	 * Leaves every field at its default, null for the strings and 0 for furlough, so the bean can
	 * be filled later through setters.
	 */
	public EmpDetail() {
		super();
	}

	/**
	 * Static read of the version constant, the same for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
