/*
 * Holds a response with a code, a success string and data.url for previewing.
 */
package com.brilarix.app.addressbook.isdm.bean;

/**
 * 视频预览地址
 * 
 */

public class PreviewURLBean {

	public Data data;

	public String code;
	public String success;

	public class Data {
		public String url;
	}

}
