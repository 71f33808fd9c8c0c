/*
 * Resource update info: an app id, a download address, an update-required flag and a device type,
 * read and written through getters and setters.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 资源更新
 */
public class ResourceUpdateBean {
	private String downloadUrl;

	private String appId;

	public String getAppId() {
		return appId;
	}

	public int getDownloadLine() {
		return downloadLine;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDownloadLine(int downloadLine) {
		this.downloadLine = downloadLine;
	}

	public void setDownloadUrl(String downLoadUrl) {
		this.downloadUrl = downLoadUrl;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	
	/**
	 * As an int this reads 0 when never set, which matches neither listed value.
	 */
	private int downloadLine; //更新必须 1. 为更新必须 2.不是

	private String versionType;// 设备的类型 iPhone Android
}
