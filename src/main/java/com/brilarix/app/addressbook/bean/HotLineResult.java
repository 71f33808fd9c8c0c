/*
 * Query result wrapping an error code, a message, a count and an array of HotLineBean rows; count
 * is stored on its own and is never compared with the array length.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 服务热线查询结果
 */
public class HotLineResult {

	private int errorCode;

	private String errorMessage;

	private int count;

	private HotLineBean[] data;

	public int getCount() {
		return count;
	}

	/**
	 * Never returns null: gives a new empty array when data is unset, otherwise a shallow copy, so
	 * callers may reorder the copy freely but share the same HotLineBean objects.
	 */
	public HotLineBean[] getData() {
		if (data == null) {
			return new HotLineBean[0];
		} else {
			HotLineBean[] hotLineBean = new HotLineBean[data.length];
			System.arraycopy(data, 0, hotLineBean, 0, data.length);
			return hotLineBean;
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
	 * Keeps the caller's array itself, so later edits to that array show up in what getData
	 * copies.
	 */
	public void setData(HotLineBean[] data) {
		this.data = data;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
