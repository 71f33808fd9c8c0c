/*
 * Upgrade prompt info: an app id, a download url and an int download line.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 升级提示信息
 * 
 */
public class UpdateBean {
	private String appId;

	private String downLoadUrl;

	/**
	 * Reads 0 when never set; unlike ResourceUpdateBean, these names spell downLoad with a capital
	 * L.
	 */
	private int downLoadLine;

	public String getAppId() {
		return appId;
	}

	public int getDownLoadLine() {
		return downLoadLine;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDownLoadLine(int downLoadLine) {
		this.downLoadLine = downLoadLine;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

}
