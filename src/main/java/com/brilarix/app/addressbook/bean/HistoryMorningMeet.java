package com.brilarix.app.addressbook.bean;

import java.util.List;

/**
 * @className:HistoryMorningMeet
 * @description: 历史晨会bean
 */
public class HistoryMorningMeet {

	/** 结果码错误码 */
	private int errorCode;
	/** 结果码错误提示 */
	private String errorMessage;
	/** 总数 */
	private int count;
	/** 成功则为晨会信息集合，失败则为空 */
	private List<MoringMeeting> data;

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		// count defaults to 0 and is set on its own. This class does not tie it to the size of
		// data.
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return the data
	 */
	public List<MoringMeeting> getData() {
		// Per the field comment, data holds meetings only on success. Check errorCode first, and
		// expect data to be empty or null on failure.
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<MoringMeeting> data) {
		this.data = data;
	}

}
