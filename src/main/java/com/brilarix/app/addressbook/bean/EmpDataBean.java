/*
 * Employee summary fields as public strings, plus isSelector, which is false until set.
 */
package com.brilarix.app.addressbook.bean;

public class EmpDataBean {

	public String empCode;
	public String empName;
	public String gender;
	public String jobLevel;
	public String jobName;
	public String orgId;
	public String orgName;
	public String picPath;
	/**
	 * 是否选中
	 */
	public boolean isSelector;

}
