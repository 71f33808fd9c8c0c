/*
 * Info tab entry that pairs a numeric id with a name.
 */
package com.brilarix.app.addressbook.bean;

public class InfoTabBean {
	private int infoId;
	private String cnName;
	public String getCnName() {
		return cnName;
	}
	public int getInfoId() {
		return infoId;
	}
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
	public void setInfoId(int infoId) {
		this.infoId = infoId;
	}
	@Override
	public String toString() {
		// Prints cnName before infoId, the reverse of the field order; an unset name shows as
		// null.
		return "InfoTabBean [cnName=" + cnName + ", infoId=" + infoId + "]";
	}
	
		
}
