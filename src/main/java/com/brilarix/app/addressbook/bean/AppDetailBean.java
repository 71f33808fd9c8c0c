/*
 * Holds an app's detail data: names, text, rating and count figures stored as Strings, a file
 * array and a list of reviews; only the file array is copied on the way out.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

public class AppDetailBean implements Serializable {

	/**
	 * A fixed ID keeps serialized instances readable across field changes that stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String appId;

	private String cnName;

	private String appStars;

	private String appraiseNum;

	private String[] appFileList;

	private String appContent;

	private String enName;

	private String summary;

	private String count;

	private List<AppDetailCommentsBean> appraiseList;

	public String getAppContent() {
		return appContent;
	}

	public String[] getAppFileList() {

		// Never returns null: an unset array yields an empty one, otherwise a fresh copy, so
		// editing the result leaves the bean unchanged.
		if (appFileList == null) {
			return new String[0];
		} else {
			String[] tmpArray = new String[appFileList.length];
			System.arraycopy(appFileList, 0, tmpArray, 0, appFileList.length);
			return tmpArray;
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getAppStars() {
		return appStars;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter the bean.
	 */
	public List<AppDetailCommentsBean> getAppraiseList() {
		return appraiseList;
	}

	public String getAppraiseNum() {
		return appraiseNum;
	}

	public String getCnName() {
		return cnName;
	}

	public String getCount() {
		return count;
	}

	public String getEnName() {
		return enName;
	}

	public String getSummary() {
		return summary;
	}

	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}

	public void setAppFileList(String[] appFileList) {
		// Stores the caller's array itself, so later edits to that array still show up in the
		// getter's copies.
		this.appFileList = appFileList;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppStars(String appStars) {
		this.appStars = appStars;
	}

	public void setAppraiseList(List<AppDetailCommentsBean> appraiseList) {
		this.appraiseList = appraiseList;
	}

	public void setAppraiseNum(String appraiseNum) {
		this.appraiseNum = appraiseNum;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
