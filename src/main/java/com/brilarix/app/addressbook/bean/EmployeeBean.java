/*
 * Holds one contact's record as plain mutable state: identity, status, contact channels,
 * organisation, job and timestamps. Each field has a getter and a setter, and the class has no
 * other behaviour. Setters store values as given, with no validation, trimming or conversion, so
 * coded fields keep whatever strings callers pass in. Implementing Serializable with a fixed
 * version id lets instances be written out and read back as Java objects.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 联系人
 */
public class EmployeeBean implements Serializable {
	
	/**
	 * Pinning the version id keeps serialized instances readable after compatible edits; changing
	 * it makes streams written earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -837127214780614998L;
	
	/**
	 * An int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
	 */
	private int empId;
	private String empCode;//员工工号
	private String empName;//员工姓名
	/**
	 * Stored as a String code; the setter accepts any value, not only the two listed.
	 */
	private String gender;//性别0：男；1：女
	private Date birthDate;
	private String empStatus;//员工状态 D:离职 W:在职
	
	
	private String handoverPerson;//网点交接人；当前用户是否为该营业部的交接人；离职时需要选择；如果为该营业部交接人不能设置；
	private String mobileNo;//手机号码
	private String tel;//固定电话
	private String oEmail;
	private String pEmail;
	private String emailUserName;
	/**
	 * Starts as an empty string, while every other String field except jobName starts null, so
	 * this getter returns non-null until a caller sets null.
	 */
	private String emailPassword = "";
	
	private String address;
	/**
	 * Also an int, so an unset organisation reads as 0.
	 */
	private int orgId;//ORG_ID int(11)
	private String hzipCode;
	private String jobName = "";//职位名称
	private String jobLevel;
	private String cardType;//证件类型
	private String cardNo;//证件号码
	private String headPhoto;//头像
	private String jobSequence; //	职务序列
	private String jobDuty; //职务
	private String jobGroups;//	职位组
	/**
	 * Date fields hold the same object the caller passed and the getters hand that object back, so
	 * changing that Date later also changes this bean.
	 */
	private Date lastUpdate;//记录更新日期时间
	private Date createTime;// 创建 时间
	/**
	 * Default 0 until set; nothing in this class counts or updates it.
	 */
	private int callFrequency;
	
	
	public String getAddress() {
		return address;
	}
	public Date getBirthDate() {
		return birthDate;
	}
	public int getCallFrequency() {
		return callFrequency;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCardType() {
		return cardType;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public String getEmailPassword() {
		return emailPassword;
	}
	public String getEmailUserName() {
		return emailUserName;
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
	public String getEmpStatus() {
		return empStatus;
	}
	public String getGender() {
		return gender;
	}
	public String getHandoverPerson() {
		return handoverPerson;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getHzipCode() {
		return hzipCode;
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
	public String getJobSequence() {
		return jobSequence;
	}
	public Date getLastUpdate() {
		return lastUpdate;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public int getOrgId() {
		return orgId;
	}
	public String getTel() {
		return tel;
	}
	/**
	 * The oEmail and pEmail accessors keep the lowercase letter after get and set, so property
	 * names derived from them match the field names as written.
	 */
	public String getoEmail() {
		return oEmail;
	}
	public String getpEmail() {
		return pEmail;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}
	public void setCallFrequency(int callFrequency) {
		this.callFrequency = callFrequency;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setEmailPassword(String emailPassword) {
		this.emailPassword = emailPassword;
	}
	public void setEmailUserName(String emailUserName) {
		this.emailUserName = emailUserName;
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
	public void setEmpStatus(String empStatus) {
		this.empStatus = empStatus;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHandoverPerson(String handoverPerson) {
		this.handoverPerson = handoverPerson;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setHzipCode(String hzipCode) {
		this.hzipCode = hzipCode;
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
	public void setJobSequence(String jobSequence) {
		this.jobSequence = jobSequence;
	}
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setoEmail(String oEmail) {
		this.oEmail = oEmail;
	}
	public void setpEmail(String pEmail) {
		this.pEmail = pEmail;
	}
}
