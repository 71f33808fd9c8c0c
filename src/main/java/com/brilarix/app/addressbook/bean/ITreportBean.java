/*
 * Serializable record of an IT repair work order: who reported it and when, the fault's codes,
 * name, module and description, handling advice, location, status, refusal and hang-up reasons,
 * the order id and a list of attachment entries. Every value except the attachment list is kept as
 * a string. Each accessor reads or writes its field without checking or converting it, so formats
 * such as the report time are whatever the caller stored.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

public class ITreportBean implements Serializable{
	
	/**
	 * Changing this value makes previously serialized ITreportBean objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String deptName;			//部门名称
	private String reporterCode;	//报修人工号
	private String reporterName;	//报修人姓名
	/**
	 * Stored as plain text; nothing here parses or validates the time.
	 */
	private String reporterTime;	//报修时间
	private String orderDetail;//报修工单详情
	private String faultCode;     //故障代码
	private String faultSubcode;//故障子代码
	private String faultDesc;    //故障描述
	private String faultName;    //故障名称
	private String faultModul;   //故障模块
	private String modulCode; 	//模块代码
	private String subsystem; //子模块
	private String dealadvice;     //处理建议
	private String detailAddress;  //详细地址
	private String mobileNumber;//移动电话
	/**
	 * Free string; no set of allowed status values is enforced here.
	 */
	private String statusCode; //状态code
	/**
	 * This spelling is repeated in getFailResaon and setFailResaon, so renaming it means changing
	 * the field and both accessors together.
	 */
	private String failResaon; //拒单原因
	private String hangupText; //挂单原因
	private String theaterTime;
	private String orderCode; //工单ID
	private String position; //工程师位置信息
	/**
	 * When the list is non-null, serializing this bean also serializes the list and every AttPath
	 * in it, so each of them must be Serializable or writeObject throws NotSerializableException.
	 */
	private List<AttPath> attPath;
	/**
	 * Returns the stored list itself, or null if none was set; changes the caller makes to it
	 * alter this bean.
	 */
	public List<AttPath> getAttPath() {
		return attPath;
	}

	public String getDealadvice() {
		return dealadvice;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public String getFailResaon() {
		return failResaon;
	}


	public String getFaultCode() {
		return faultCode;
	}

	public String getFaultDesc() {
		return faultDesc;
	}


	public String getFaultModul() {
		return faultModul;
	}

	public String getFaultName() {
		return faultName;
	}

	public String getFaultSubcode() {
		return faultSubcode;
	}

	public String getHangupText() {
		return hangupText;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}


	public String getModulCode() {
		return modulCode;
	}

	public String getOrderCode() {
		return orderCode;
	}


	public String getOrderDetail() {
		return orderDetail;
	}

	public String getPosition() {
		return position;
	}

	public String getReporterCode() {
		return reporterCode;
	}

	public String getReporterName() {
		return reporterName;
	}

	public String getReporterTime() {
		return reporterTime;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public String getTheaterTime() {
		return theaterTime;
	}

	/**
	 * Keeps the given list reference without copying it.
	 */
	public void setAttPath(List<AttPath> attPath) {
		this.attPath = attPath;
	}

	public void setDealadvice(String dealadvice) {
		this.dealadvice = dealadvice;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setFailResaon(String failResaon) {
		this.failResaon = failResaon;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	public void setFaultModul(String faultModul) {
		this.faultModul = faultModul;
	}

	public void setFaultName(String faultName) {
		this.faultName = faultName;
	}

	public void setFaultSubcode(String faultSubcode) {
		this.faultSubcode = faultSubcode;
	}

	public void setHangupText(String hangupText) {
		this.hangupText = hangupText;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setModulCode(String modulCode) {
		this.modulCode = modulCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderDetail(String orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReporterCode(String reporterCode) {
		this.reporterCode = reporterCode;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public void setReporterTime(String reporterTime) {
		this.reporterTime = reporterTime;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}

	public void setTheaterTime(String theaterTime) {
		this.theaterTime = theaterTime;
	}

}
