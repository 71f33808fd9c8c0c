/*
 * Serializable holder for one organization's int id, code, name and manager id, each with a plain
 * getter and setter; the id stays 0 and the strings stay null until their setters run.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 组织信息实体
 */
public class OrganizationBean implements Serializable {
	private int orgId;
	private String orgCode;
	private String orgName;
	private String managerId;

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getManagerId() {
		return managerId;
	}

	public void setManagerId(String managerId) {
		this.managerId = managerId;
	}
}
