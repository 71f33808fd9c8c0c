/*
 * Service-hotline record of a name, a numeric id and a phone string, with plain accessors.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 服务热线
 */
public class HotLineBean{
	private String name;
	private int hotLineId;
	private String phone;
	
	
	public int getHotLineId() {
		return hotLineId;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}

	public void setHotLineId(int hotLineId) {
		this.hotLineId = hotLineId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	@Override
	public String toString() {
		// Lists all three fields, so the string shows null for a name or phone never set.
		return "HotLineBean [name=" + name + ", hotLineId=" + hotLineId
				+ ", phone=" + phone + "]";
	}

}
