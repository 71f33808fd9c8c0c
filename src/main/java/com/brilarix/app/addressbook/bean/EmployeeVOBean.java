/*
 * Carries one employee's data as a flat value object: identity, status, organisation, job, contact
 * and timestamp fields, plus a few extra ints, strings and a flag, each with a plain getter and
 * setter. Three positional constructors fill overlapping subsets of the first twenty-seven fields,
 * and a two-argument one sets only name and email. Any field a constructor skips stays at its Java
 * default. toString prints a fixed subset of the fields. Values are stored as given, with no
 * validation or conversion, and the class is Serializable under a fixed version id.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The class passes itself as the type argument of BaseBean and calls nothing inherited beyond the
 * no-argument super constructor.
 */
public class EmployeeVOBean extends BaseBean<EmployeeVOBean> implements Serializable{
	/**
	 * Fixed version id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -5587796043086562773L;
	private int empId;
	private String empCode;//员工工号
	private String empName;//员工姓名
	private String gender;//性别0：男；1：女
	/**
	 * Kept as a String, unlike the Date birthDate in EmployeeBean, so no format is checked or
	 * parsed here.
	 */
	private String birthDate;//出生日期
	private String depart;//部门
	private String empStatus;//员工状态D:离职 W:在职
	private String cardType;//证件类型
	private String cardNo;//证件号码
	/**
	 * A long, not a Date; this class never converts it, so its unit and meaning depend on whoever
	 * sets it.
	 */
	private long inDate;//入职日期
	private String email;//配置电子邮箱
	private String tel;//固定电话
	private String address;//家庭住址
	/**
	 * start and limit are plain ints copied in by the three long constructors at argument
	 * positions 14 and 15; apart from their getters, nothing here reads them.
	 */
	private int start;
	private int limit;
	private String orgName;//部门名称
	private String mobileNo;//手机号码
	private String zipCode;//邮编
	private String jobName;//职位名称
	private int orgId;
	private String jobLevel;
	private String jobGroups;//职位组
	private Date createTime;//创建时间
	private Date updateTime;//修改时间
	private String jobSequence; //	职务序列
	private String jobDuty; //职务
	private String headPhoto;
	/**
	 * Not set by any constructor and not printed by toString; only setHandoverPerson fills it.
	 */
	private String handoverPerson;// 网点交接人；当前用户是否为该营业部的交接人；离职时需要选择此人为工作交接人；如果为该营业部交接人不能设置；员工 当前用户是否是工作交接人
	
	/**
	 * Last field that toString includes; everything declared after it is left out of the printed
	 * text.
	 */
	private String myFavoritesStatus;//是否 联系人 我的收藏状态
	private int callFrequency;//联系频率.
	/**
	 * Exposed through isCheck and setCheck, so the bean property name is check rather than
	 * isCheck; as a boolean it starts false.
	 */
	private boolean isCheck;
	
	/**
	 * This field and the ones down to parentOrgId are reached only through setters, since no
	 * constructor assigns them.
	 */
	private int leaveTime;
	private Date leaveDate;
	private String hasResume;
	private String deptSeq;
	
	private String isPartner;
	private int furlough;
	private String emailUserName;
	private String emailPassword;
	/**
	 * A String, while orgId above is an int, so comparing the two needs an explicit conversion.
	 */
	private String parentOrgId;
	
	
	public String getAddress() {
		return address;
	}
	public String getBirthDate() {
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
	public String getDepart() {
		return depart;
	}
	public String getDeptSeq() {
		return deptSeq;
	}
	public String getEmail() {
		return email;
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
	public int getFurlough() {
		return furlough;
	}
	public String getGender() {
		return gender;
	}
	public String getHandoverPerson() {
		return handoverPerson;
	}
	public String getHasResume() {
		return hasResume;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public long getInDate() {
		return inDate;
	}
	public String getIsPartner() {
		return isPartner;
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
	public Date getLeaveDate() {
		return leaveDate;
	}
	public int getLeaveTime() {
		return leaveTime;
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
	public String getTel() {
		return tel;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public String getZipCode() {
		return zipCode;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBirthDate(String birthDate) {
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
	/**
	 * Named setCheck to pair with isCheck as one boolean property.
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setDepart(String depart) {
		this.depart = depart;
	}
	public void setDeptSeq(String deptSeq) {
		this.deptSeq = deptSeq;
	}
	public void setEmail(String email) {
		this.email = email;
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
	public void setFurlough(int furlough) {
		this.furlough = furlough;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHandoverPerson(String handoverPerson) {
		this.handoverPerson = handoverPerson;
	}
	public void setHasResume(String hasResume) {
		this.hasResume = hasResume;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setInDate(long inDate) {
		this.inDate = inDate;
	}
	public void setIsPartner(String isPartner) {
		this.isPartner = isPartner;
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
	public void setLeaveDate(Date leaveDate) {
		this.leaveDate = leaveDate;
	}
	public void setLeaveTime(int leaveTime) {
		this.leaveTime = leaveTime;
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
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * Builds the text by plain concatenation, so null fields print as null and ints as digits; for
	 * example new EmployeeVOBean("n", "e@x").toString() starts EmployeeVOBean [empId=0,
	 * empCode=null, empName=n, gender=null and carries on in declaration order.
	 */
	@Override
	public String toString() {
		return "EmployeeVOBean [empId=" + empId + ", empCode=" + empCode
				+ ", empName=" + empName + ", gender=" + gender
				+ ", birthDate=" + birthDate + ", depart=" + depart
				+ ", empStatus=" + empStatus + ", cardType=" + cardType
				+ ", cardNo=" + cardNo + ", inDate=" + inDate + ", email="
				+ email + ", tel=" + tel + ", address=" + address + ", start="
				+ start + ", limit=" + limit + ", orgName=" + orgName
				+ ", mobileNo=" + mobileNo + ", zipCode=" + zipCode
				+ ", jobName=" + jobName + ", orgId=" + orgId + ", jobLevel="
				+ jobLevel + ", jobGroups=" + jobGroups + ", createTime="
				+ createTime + ", updateTime=" + updateTime + ", jobSequence="
				+ jobSequence + ", jobDuty=" + jobDuty + ", headPhoto="
				+ headPhoto + ", myFavoritesStatus=" + myFavoritesStatus + "]";
	}
	/**
	 * Sets only empName and email; ints stay 0, the boolean stays false and every other object
	 * field stays null.
	 */
	public EmployeeVOBean(String empName, String email) {
		super();
		this.empName = empName;
		this.email = email;
	}
	/**
	 * Leaves every field at its Java default; callers fill it through setters.
	 */
	public EmployeeVOBean() {
		super();
	}
	/**
	 * Takes twenty-seven positional arguments in declaration order from empId to headPhoto,
	 * skipping nothing in that range. Many neighbouring parameters share the String type, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public EmployeeVOBean(int empId, String empCode, String empName,
			String gender, String birthDate, String depart, String empStatus,
			String cardType, String cardNo, long inDate, String email,
			String tel, String address, int start, int limit, String orgName,
			String mobileNo, String zipCode, String jobName, int orgId,
			String jobLevel, String jobGroups, Date createTime,
			Date updateTime, String jobSequence, String jobDuty, String headPhoto) {
		super();
		this.empId = empId;
		this.empCode = empCode;
		this.empName = empName;
		this.gender = gender;
		this.birthDate = birthDate;
		this.depart = depart;
		this.empStatus = empStatus;
		this.cardType = cardType;
		this.cardNo = cardNo;
		this.inDate = inDate;
		this.email = email;
		this.tel = tel;
		this.address = address;
		this.start = start;
		this.limit = limit;
		this.orgName = orgName;
		this.mobileNo = mobileNo;
		this.zipCode = zipCode;
		this.jobName = jobName;
		this.orgId = orgId;
		this.jobLevel = jobLevel;
		this.jobGroups = jobGroups;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.jobSequence = jobSequence;
		this.jobDuty = jobDuty;
		this.headPhoto = headPhoto;
	}
	/**
	 * Takes seventeen arguments: the first sixteen match the long constructor, then headPhoto, so
	 * mobileNo through jobDuty stay null or 0.
	 */
	public EmployeeVOBean(int empId, String empCode, String empName,
			String gender, String birthDate, String depart, String empStatus,
			String cardType, String cardNo, long inDate, String email,
			String tel, String address, int start, int limit, String orgName, String headPhoto) {
		super();
		this.empId = empId;
		this.empCode = empCode;
		this.empName = empName;
		this.gender = gender;
		this.birthDate = birthDate;
		this.depart = depart;
		this.empStatus = empStatus;
		this.cardType = cardType;
		this.cardNo = cardNo;
		this.inDate = inDate;
		this.email = email;
		this.tel = tel;
		this.address = address;
		this.start = start;
		this.limit = limit;
		this.orgName = orgName;
		this.headPhoto = headPhoto;
	}
	/**
	 * Same as the twenty-seven-argument constructor minus jobGroups, which stays null. Overloads
	 * are picked by argument count and types, so a call with 26 arguments lands here and one with
	 * 27 goes to the other.
	 */
	public EmployeeVOBean(int empId, String empCode, String empName,
			String gender, String birthDate, String depart, String empStatus,
			String cardType, String cardNo, long inDate, String email,
			String tel, String address, int start, int limit, String orgName,
			String mobileNo, String zipCode, String jobName, int orgId,
			String jobLevel, Date createTime,
			Date updateTime, String jobSequence, String jobDuty, String headPhoto) {
		super();
		this.empId = empId;
		this.empCode = empCode;
		this.empName = empName;
		this.gender = gender;
		this.birthDate = birthDate;
		this.depart = depart;
		this.empStatus = empStatus;
		this.cardType = cardType;
		this.cardNo = cardNo;
		this.inDate = inDate;
		this.email = email;
		this.tel = tel;
		this.address = address;
		this.start = start;
		this.limit = limit;
		this.orgName = orgName;
		this.mobileNo = mobileNo;
		this.zipCode = zipCode;
		this.jobName = jobName;
		this.orgId = orgId;
		this.jobLevel = jobLevel;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.jobSequence = jobSequence;
		this.jobDuty = jobDuty;
		this.headPhoto = headPhoto;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Returns the static constant, so it gives the same value whichever instance or class
		// reference is used.
		return serialVersionUID;
	}
	
}
