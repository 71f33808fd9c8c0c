/*
 * Search result made of three lists: parent orgs, orgs and employees.
 */
package com.brilarix.app.addressbook.bean;

import com.brilarix.app.addressbook.addbooklist.data.ParentOrgs;

import java.util.List;

public class SearchResult {
	/**
	 * Getters return the stored lists themselves, not copies, and each list is null until its
	 * setter is called.
	 */
	private List<ParentOrgs> parentOrgs;
	private List<OrganizationVO> orgs;
	private List<EmployeeVOBean> emps;

	public List<EmployeeVOBean> getEmps() {
		return emps;
	}

	public List<OrganizationVO> getOrgs() {
		return orgs;
	}

	public List<ParentOrgs> getParentOrgs() {
		return parentOrgs;
	}

	public void setEmps(List<EmployeeVOBean> emps) {
		this.emps = emps;
	}

	public void setOrgs(List<OrganizationVO> orgs) {
		this.orgs = orgs;
	}

	public void setParentOrgs(List<ParentOrgs> parentOrgs) {
		this.parentOrgs = parentOrgs;
	}
}
