/*
 * Mutable holder for a single phone number string, null until set.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 电话号码
 */
public class PhoneBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
