/*
 * Holds an employee's id, name, mobile number and organization name, set through either
 * constructor and then through setters.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 员工信息
 * 
 */
public class EmpInfo {
	/**
	 * 信息ID
	 */
	private Long id;
	/**
	 * 员工名称
	 */
	private String empname;
	/**
	 * 员工号码
	 */
	private Long mobileNo;
	/**
	 * 公司
	 */
	private String orgname;

	/**
	 * id and mobileNo are boxed Long values that can be null, and unboxing a null one into a long
	 * throws a NullPointerException.
	 */
	public EmpInfo(Long id, String empname, Long mobileNo, String orgname) {
		super();
		this.id = id;
		this.empname = empname;
		this.mobileNo = mobileNo;
		this.orgname = orgname;
	}

	public String getEmpname() {
		return empname;
	}

	public Long getId() {
		return id;
	}

	public Long getMobileNo() {
		return mobileNo;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMobileNo(Long mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	/**
	 * Leaves all four fields null.
	 */
	public  EmpInfo() {
		super();

	}

}
