/*
 * Result of an info-tab query: an error code, a message, a count and an array of InfoTabBean rows.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 信息标签查询结果
 */
public class InfoTabResult{
	private int errorCode;
	private String errorMessage;
	private int count;
	private InfoTabBean[] data;

	public int getCount() {
		return count;
	}

	/**
	 * Never returns null: gives a new empty array when data is unset, otherwise a shallow copy
	 * that shares the same InfoTabBean objects.
	 */
	public InfoTabBean[] getData() {
		if (data == null) {
			return new InfoTabBean[0];
		} else {
			InfoTabBean[] infoTabBean = new InfoTabBean[data.length];
			System.arraycopy(data, 0, infoTabBean, 0, data.length);
			return infoTabBean;
		}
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
	 * Stores the caller's array without copying it.
	 */
	public void setData(InfoTabBean[] data) {
		this.data = data;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
