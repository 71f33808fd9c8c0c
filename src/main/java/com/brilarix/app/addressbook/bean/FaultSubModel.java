package com.brilarix.app.addressbook.bean;

/**
 * @className:FaultSubModel
 * @description: 故障子码
 */
public class FaultSubModel {
	/** 故障子码 */
	private String faultSubcode;
	/** 故障描述 */
	private String faultDesc;

	/**
	 * @return the faultSubcode
	 */
	public String getFaultSubcode() {
		// Both fields start as null and stay null until set. Nothing here checks the subcode's
		// format.
		return faultSubcode;
	}

	/**
	 * @param faultSubcode
	 *            the faultSubcode to set
	 */
	public void setFaultSubcode(String faultSubcode) {
		this.faultSubcode = faultSubcode;
	}

	/**
	 * @return the faultDesc
	 */
	public String getFaultDesc() {
		return faultDesc;
	}

	/**
	 * @param faultDesc
	 *            the faultDesc to set
	 */
	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}
}
