/*
 * Serializable user record: employee code and name, employee and organization objects,
 * organization resource codes and role ids, all exposed through getters and setters.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 用户信息实体
 * 
 */
public class UserEntityBean implements Serializable {
	private static final long serialVersionUID = -3097254825157454751L;
	private String empCode;

	/**
	 * Public as well as having a getter and setter, so it can be read or written directly.
	 */
	public String empName;

	private EmployeeBean employee;

	private OrganizationBean organization;

	private String orgResCodes;

	private String roleids;

	public String getEmpCode() {
		return empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public EmployeeBean getEmployee() {
		return employee;
	}

	public String getOrgResCodes() {
		return orgResCodes;
	}

	public OrganizationBean getOrganization() {
		return organization;
	}

	/**
	 * The only reader of roleids; it carries an is prefix though it returns a String, and there is
	 * no getRoleids.
	 */
	public String isRoleids() {
		return roleids;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public void setEmployee(EmployeeBean employee) {
		this.employee = employee;
	}

	public void setOrgResCodes(String orgResCodes) {
		this.orgResCodes = orgResCodes;
	}

	public void setOrganization(OrganizationBean organization) {
		this.organization = organization;
	}

	public void setRoleids(String roleids) {
		this.roleids = roleids;
	}

	@Override
	public String toString() {
		// Organization is left out of the text, while employee is printed through its own
		// toString.
		return "UserEntityBean [empCode=" + empCode + ", empName=" + empName
				+ ", employee=" + employee + ", orgResCodes=" + orgResCodes
				+ ", roleids=" + roleids + "]";
	}

}
