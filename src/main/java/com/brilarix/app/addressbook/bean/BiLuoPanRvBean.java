/*
 * Describes one app entry for a list: its id, the URL to open, an image value, a display name, an
 * English name, a monitor string and whether it is native. All of these are given at construction
 * and can be changed later through setters.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**毕罗盘首页，RecyclerView对应的bean类
 */
public class BiLuoPanRvBean implements Serializable{

	private String appId;
	private String openUrl;
	private int imgSrC;
	private String appName;
	private boolean isNative;
	private String appMonitor;
	private String appEgName;

	/**
	 * This is the only constructor, so the class has no no-argument constructor and every instance
	 * must be built with all seven values.
	 */
	public BiLuoPanRvBean(String appId, String openUrl, int imgSrC,String appName,boolean isNative,String appMonitor,String appEgName) {
		this.appId = appId;
		this.openUrl = openUrl;
		this.imgSrC = imgSrC;
		this.appName=appName;
		this.isNative=isNative;
		this.appMonitor=appMonitor;
		this.appEgName=appEgName;
	}

	public String getAppEgName() {
		return appEgName;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppMonitor() {
		return appMonitor;
	}

	public String getAppName() {
		return appName;
	}

	public int getImgSrC() {
		return imgSrC;
	}

	public String getOpenUrl() {
		return openUrl;
	}

	/**
	 * Getter isNative and setter setNative form a boolean property named native under JavaBeans
	 * naming.
	 */
	public boolean isNative() {
		return isNative;
	}

	public void setAppEgName(String appEgName) {
		this.appEgName = appEgName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppMonitor(String appMonitor) {
		this.appMonitor = appMonitor;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setImgSrC(int imgSrC) {
		this.imgSrC = imgSrC;
	}

	public void setNative(boolean isNative) {
		this.isNative = isNative;
	}

	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}
}
