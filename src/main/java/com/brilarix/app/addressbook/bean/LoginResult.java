/*
 * Serializable holder for the login response: the user entity, session credentials, version
 * strings, a role map, permission flags, gesture-password state, and an employee extension that
 * carries a location string. Every field has a plain getter and setter with no checks, so the
 * stored values are the ones callers passed in.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 登录返回数据
 */
public class LoginResult implements Serializable {
	private UserEntityBean userEntity;
	private boolean hasECCPrivateAccount;
	private String brilarixScience;
	private String casCookie;
	private String sessionId;
	private String appVersion;
	/**
	 * Values are typed Object, so readers must cast each entry themselves.
	 */
	private Map<String, Object> roleStr;
	private String version;
	/**
	 * Boolean fields read false until set.
	 */
	private boolean it;
	private boolean hasGesturePassword;
	private String gustureStatus;
	private EmpExtensionEntity empExtensionEntity;

	/**
	 * Static nested, so it serialises on its own without an outer LoginResult.
	 */
	public static class EmpExtensionEntity implements Serializable {
		private String location;

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}
	}

	public UserEntityBean getUserEntity() {
		return userEntity;
	}

	public void setUserEntity(UserEntityBean userEntity) {
		this.userEntity = userEntity;
	}

	public boolean isHasECCPrivateAccount() {
		return hasECCPrivateAccount;
	}

	public void setHasECCPrivateAccount(boolean hasECCPrivateAccount) {
		this.hasECCPrivateAccount = hasECCPrivateAccount;
	}

	public String getBrilarixScience() {
		return brilarixScience;
	}

	public void setBrilarixScience(String brilarixScience) {
		this.brilarixScience = brilarixScience;
	}

	public String getCasCookie() {
		return casCookie;
	}

	public void setCasCookie(String casCookie) {
		this.casCookie = casCookie;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public Map<String, Object> getRoleStr() {
		return roleStr;
	}

	/**
	 * Stores the given map itself, so later changes made by the caller show here.
	 */
	public void setRoleStr(Map<String, Object> roleStr) {
		this.roleStr = roleStr;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isIt() {
		return it;
	}

	public void setIt(boolean it) {
		this.it = it;
	}

	public boolean isHasGesturePassword() {
		return hasGesturePassword;
	}

	public void setHasGesturePassword(boolean hasGesturePassword) {
		this.hasGesturePassword = hasGesturePassword;
	}

	public String getGustureStatus() {
		return gustureStatus;
	}

	public void setGustureStatus(String gustureStatus) {
		this.gustureStatus = gustureStatus;
	}

	public EmpExtensionEntity getEmpExtensionEntity() {
		return empExtensionEntity;
	}

	public void setEmpExtensionEntity(EmpExtensionEntity empExtensionEntity) {
		this.empExtensionEntity = empExtensionEntity;
	}
}
