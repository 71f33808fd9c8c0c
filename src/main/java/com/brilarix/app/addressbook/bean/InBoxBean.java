/*
 * Mailbox header result: a total count, an error code and message, and the list of DpmMailBean
 * entries.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

/**
 * 邮箱头数据
 */
public class InBoxBean {
	/**
	 * 总数
	 */
	private int count;
	/**
	 * 数据
	 */
	private List<DpmMailBean> data;
	/**
	 * error标识
	 */
	private int errorCode;
	/**
	 * 结果
	 */
	private String errorMessage;
	
	
	public int getCount() {
		return count;
	}
	/**
	 * Returns the stored list itself rather than a copy, and returns null when setData was never
	 * called.
	 */
	public List<DpmMailBean> getData() {
		return data;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * Keeps the caller's list reference, so outside changes to it appear here.
	 */
	public void setData(List<DpmMailBean> data) {
		this.data = data;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
}
