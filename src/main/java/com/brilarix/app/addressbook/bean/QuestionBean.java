/*
 * Serializable record of a submitted question or feedback item: employee, title, content, submit
 * time and attachments, plus status, feedback id, OS type and kind for items from outside users.
 * Every field is a String except the attachment array. All access goes through getters and
 * setters, and the attachment getter hands out a copy.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class QuestionBean implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -7747580191186703693L;

	private String empCode;
	private String empName;
	private String title;
	private String content;
	private String submitTime;
	private String fileName;

	/**
	 * Kept exactly as passed to setFileUrl, so later edits to the caller's array show up here;
	 * only reads are copied.
	 */
	private String[] fileUrl;
	
	private String pS;

	// 以下字段是外部用户提交 的问题

	private String executeStatus; // null:未处理 1：已处理

	private String feedBackId; // 反馈id唯一标识
	private String osType; // 系统类型 0:安卓 1:IOS 2：其他第三方应用
	private String type;// 1是常见问题 2是意见反馈 空哥们可以无视
	
	
	
	public String getContent() {
		return content;
	}

	public String getEmpCode() {
		return empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public String getExecuteStatus() {
		return executeStatus;
	}

	public String getFeedBackId() {
		return feedBackId;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * 返回附件地址的副本，未设置时返回空数组
	 */
	public String[] getFileUrl() {
		// A missing array yields a new empty array instead of null, so callers can loop over the
		// result without a null check. With two attachments, the result is a fresh length-2 array
		// holding the same strings.
		if (fileUrl == null) {
			return new String[] {};
		}else {
			String[] strings = new String[fileUrl.length];
			System.arraycopy(fileUrl, 0, strings, 0, fileUrl.length);
			return strings;
		}
	}

	public String getOsType() {
		return osType;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getpS() {
		return pS;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public void setExecuteStatus(String executeStatus) {
		this.executeStatus = executeStatus;
	}

	public void setFeedBackId(String feedBackId) {
		this.feedBackId = feedBackId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileUrl(String[] fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
	

	@Override
	public String toString() {
		// Only title, content, submitTime and type are printed; the employee, attachment and
		// feedback fields stay out of the text.
		return "QuestionBean [title=" + title + ", content=" + content
				+ ", submitTime=" + submitTime + ", type=" + type + "]";
	}

}
