/*
 * Third-party login result: a success code, a message, and an inner object carrying password state
 * and per-platform download and open strings.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 通过第三方登录
 */
public class OutPlatFormLoginData {
	public OutPlatFormLoginDataData data;

	public class OutPlatFormLoginDataData {
		public String hasNoPassWord;// 第一次登录，返回无密码
		public String androidDownload;
		public String iosDownload;
		public String iosOpen;
		public String androidOpen;
		public boolean hasPassWord;//是否有密码
	}

	public int success;
	public String message;
}
