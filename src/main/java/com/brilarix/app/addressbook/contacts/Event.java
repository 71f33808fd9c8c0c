/*
 * Contact events; each constant is one shared instance, so setErrMsg replaces the message
 * everywhere that constant is used.
 */
package com.brilarix.app.addressbook.contacts;

/**
 * 通讯录事件, errMsg 随事件一起发送
 */
public enum Event {
    LOCATION_CHANGED,
    ATTENTION_CHANGED,
    SURROUND_LIST_CHANGED,
    MARK_CLICKED,
    EXTERNAL_CONTACT_CHANGED;

    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
