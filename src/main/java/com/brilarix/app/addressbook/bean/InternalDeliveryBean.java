/*
 * Internal delivery record: a mobile number, name, job number, delivery type and time, plus a
 * source of 1 and a system code "MOW" set by their initializers. The class has no accessors, so
 * only the constructor sets the fields.
 */
package com.brilarix.app.addressbook.bean;

public class InternalDeliveryBean {
	
	private String mobile;		//手机号
    private String name;		//姓名
    private String jobNumber;	//工号
    private int source = 1;	//来源
    private String sysCode = "MOW";	//系统代码
    private int internalDeliveryType;	//内部派送类型
    private long time;	//时间
    
    
	/**
	 * Turns each null string argument into "", so mobile, name and jobNumber are never null; the
	 * type and time are stored unchanged.
	 */
	public InternalDeliveryBean(String mobileNo, String userName, String jobNo, int internalDeliveryType, long time) {
		super();
		this.mobile = mobileNo == null ? "" : mobileNo;
		this.name = userName == null ? "" : userName;
		this.jobNumber = jobNo == null ? "" : jobNo;
		this.internalDeliveryType = internalDeliveryType;
		this.time = time;
	}
}
