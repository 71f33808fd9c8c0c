/*
 * Public fields describing one previewed file, plus a success flag and a message.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 文档预览返回
 * 
 */
public class OfficeWebBeanData {

	public String fileurl;
	public String filename;
	public long filesize;
	public String lasttime;
	public boolean isok;
	public String message;
}
