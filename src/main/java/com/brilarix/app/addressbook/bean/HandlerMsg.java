/*
 * Defines int status codes; HTTPOK and JSONOK share 0, so a handler cannot tell them apart by
 * value alone.
 */
package com.brilarix.app.addressbook.bean;

public class HandlerMsg {

	/** 超时 */
	public static final int HTTPTIMEOUT = 9999;

	/** 请求成功 */
	public static final int HTTPOK = 0;

	/** json解析出错 */
	public static final int JSONERROR = 1;

	/** json解析出错2 */
	public static final int JSONERROR2 = 2;

	/** json解析出错3 */
	public static final int JSONERROR3 = 3;

	/** json解析成功 */
	public static final int JSONOK = 0;

}
