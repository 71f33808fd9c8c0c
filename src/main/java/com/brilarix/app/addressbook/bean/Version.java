/*
 * Version-check result that extends BaseBean parameterized with itself. It adds a force flag,
 * content, a latest-version flag, a url, a version and isAlert. It can be built empty or from five
 * values, and isAlert is set only through its setter.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 检测版本更新
 */
public class Version extends BaseBean<Version> {
	
	private static final long serialVersionUID = 8507955891813646932L;
	private String force;
	private String content;
	private boolean lastVersion;
	private String url;
	private String version;
	private String isAlert;
	
	/**
	 * @param force
	 * @param content
	 * @param lastVersion
	 * @param downloadUrl
	 * @param version
	 */
	
	public Version(String force, String content, boolean lastVersion,
			String downloadUrl, String version) {
		// Runs the BaseBean no-argument constructor first; isAlert is not a parameter here, so it
		// stays null.
		super();
		this.force = force;
		this.content = content;
		this.lastVersion = lastVersion;
		// The downloadUrl argument lands in the url field, so getUrl returns it.
		this.url = downloadUrl;
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public String getForce() {
		return force;
	}

	public String getIsAlert() {
		return isAlert;
	}

	public boolean getLastVersion() {
		return lastVersion;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setIsAlert(String isAlert) {
		this.isAlert = isAlert;
	}

	public void setLastVersion(boolean lastVersion) {
		this.lastVersion = lastVersion;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// The text is labelled VersionBean rather than Version, and isAlert is not printed.
		return "VersionBean [force=" + force + ", content=" + content
				+ ", lastVersion=" + lastVersion + ", url=" + url + ", version="
				+ version + "]";
	}

	/**
	 * Leaves every string null and lastVersion false until the setters fill them.
	 */
	public Version() {
		super();
	}
}
