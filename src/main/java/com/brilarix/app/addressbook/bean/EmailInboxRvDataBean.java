/*
 * Holds only a checked flag, which is false until the caller sets it.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 在第二层邮件中心收件箱的dataBean上加上checkBox的状态的 判断依据
 */
public class EmailInboxRvDataBean {
    public boolean isChecked;
}
