/*
 * Version-check response: an error code, a count and a nested data object with content, force,
 * latest-version flag, url and version. Unlike Version, it has no isAlert field and does not
 * extend BaseBean.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 检测版本更新
 * 
 */
public class VersionBean {

	/**
	 * Both ints read 0 when unset, and data stays null until setData is called.
	 */
	private int errorCode;
	private int count;
	private DataBean data;

	public int getCount() {
		return count;
	}

	public DataBean getData() {
		return data;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Static, so a DataBean can be created on its own without a VersionBean instance.
	 */
	public static class DataBean {
		private String content;
		private String force;
		private boolean lastVersion;
		private String url;
		private String version;

		public String getContent() {
			return content;
		}

		public String getForce() {
			return force;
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

		public void setLastVersion(boolean lastVersion) {
			this.lastVersion = lastVersion;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setVersion(String version) {
			this.version = version;
		}

	}
}
