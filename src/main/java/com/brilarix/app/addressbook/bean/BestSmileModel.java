/*
 * Holds one person's smile record: name, job, organization, picture path, praise and debase counts
 * with their status text, and a row number and total. Values are filled through setters and read
 * through getters with no logic in between.
 */
package com.brilarix.app.addressbook.bean;

public class BestSmileModel {

	/**
	 * Accessors drop the underscores, so the property seen through getters and setters is
	 * debaseNumOfSmile while the field itself is debaseNum_of_smile; praiseNum_of_smile works the
	 * same way. Any mapping by field name must use the underscored spelling, and any mapping by
	 * accessor must use the other.
	 */
	private int debaseNum_of_smile;
	private String debaseStatus;
	private String empCode;
	private String empName;
	private String jobName;
	private String orgName;
	private String pictPath;
	private int praiseNum_of_smile;
	private String praiseStatus;
	/**
	 * The int fields read 0 until their setters run.
	 */
	private int rowno;
	private int total;

	public int getDebaseNumOfSmile() {
		return debaseNum_of_smile;
	}

	public String getDebaseStatus() {
		return debaseStatus;
	}

	public String getEmpCode() {
		return empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public String getJobName() {
		return jobName;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getPictPath() {
		return pictPath;
	}

	public int getPraiseNumOfSmile() {
		return praiseNum_of_smile;
	}

	public String getPraiseStatus() {
		return praiseStatus;
	}

	public int getRowno() {
		return rowno;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Stores the argument as given with no range check, so a negative count is kept.
	 */
	public void setDebaseNumOfSmile(int debase_num_of_smile) {
		this.debaseNum_of_smile = debase_num_of_smile;
	}

	public void setDebaseStatus(String debaseStatus) {
		this.debaseStatus = debaseStatus;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPictPath(String pictPath) {
		this.pictPath = pictPath;
	}

	public void setPraiseNumOfSmile(int praise_num_of_smile) {
		this.praiseNum_of_smile = praise_num_of_smile;
	}

	public void setPraiseStatus(String praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

	public void setRowno(int rowno) {
		this.rowno = rowno;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
