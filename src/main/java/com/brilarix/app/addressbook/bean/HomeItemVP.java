/*
 * Serializable holder for one app entry: its id, open URL, image resource id, names, a native flag
 * and a monitor value, all private behind plain getters and setters. The seven-argument
 * constructor fills every field at once; the no-argument one leaves strings null, imgSrC 0 and
 * isNative false.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class HomeItemVP implements Serializable{	
	private String appId;
	private String openUrl;
	private int imgSrC;
	private String appName;
	private boolean isNative;
	public String getAppEgName() {
		return appEgName;
	}

	public String getOpenUrl() {
		return openUrl;
	}

	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}

	/**
	 * Declared after getAppEgName already reads appEgName; Java fields are visible across the
	 * whole class, so this order has no effect.
	 */
	private String appMonitor;
	private String appEgName;

	public HomeItemVP(){
	}
	public HomeItemVP(String appId, String openUrl, int imgSrC,
			String appName, boolean isNative, String appMonitor,
			String appEgName) {
		super();
		this.appId = appId;
		this.openUrl = openUrl;
		this.imgSrC = imgSrC;
		this.appName = appName;
		this.isNative = isNative;
		this.appMonitor = appMonitor;
		this.appEgName = appEgName;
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
	/**
	 * The accessor pair for isNative is setNative and isNative, not setIsNative.
	 */
	public void setNative(boolean isNative) {
		this.isNative = isNative;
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
	public boolean isNative() {
		return isNative;
	}
}
