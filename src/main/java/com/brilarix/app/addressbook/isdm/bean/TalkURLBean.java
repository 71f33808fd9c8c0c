/*
 * Holds a response with a code, a success string and data.url.
 */
package com.brilarix.app.addressbook.isdm.bean;

/**
 * 语音对讲地址
 * 
 */

public class TalkURLBean {

	public Data data;

	public String code;
	public String success;

	public class Data {
		public String url;
	}

}
