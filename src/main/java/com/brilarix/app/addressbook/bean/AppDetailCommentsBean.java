/*
 * Holds one review of an app: app id, star rating as a String, comment text, alias, OS type,
 * creation time and employee code, all as plain String properties.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class AppDetailCommentsBean implements Serializable {

	/**
	 * A fixed ID keeps serialized reviews readable as long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String appId;
	private String appStars;
	private String comment;
	private String alias;
	private String osType;
	private String createTime;
	/**
	 * Spelled empcode, so its accessors are getEmpcode and setEmpcode rather than the empCode used
	 * elsewhere.
	 */
	private String empcode;

	public String getAlias() {
		return alias;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppStars() {
		return appStars;
	}

	public String getComment() {
		return comment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEmpcode() {
		return empcode;
	}

	public String getOsType() {
		return osType;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppStars(String appStars) {
		this.appStars = appStars;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEmpcode(String empcode) {
		this.empcode = empcode;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

}
