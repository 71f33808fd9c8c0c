/*
 * Serializable holder for one message-center entry; private fields are read and written only
 * through plain getters and setters, and the class has no logic of its own.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 
 *消息中心的bean
 */

public class MessageCenterBean implements Serializable{
    private String alert;
    /**
     * An int code paired with linkAddr; no values are checked or limited here, and it reads 0
     * until set.
     */
    private int linkType;
    private String linkAddr;
    private String content;
    /**
     * Paired with pushConditionKey below: the key is an int, the value is text.
     */
    private String pushConditionVal;
    private String extras;
    /**
     * A long that stays 0 until set.
     */
    private long createTime;
    /**
     * Defaults to 0 until set, like the other int fields.
     */
    private int id;
    private int pushConditionKey;
    public String getAlert() {
        return alert;
    }
    public String getContent() {
        return content;
    }
    public long getCreateTime() {
        return createTime;
    }
    public String getExtras() {
        return extras;
    }
    public int getId() {
        return id;
    }
    public String getLinkAddr() {
        return linkAddr;
    }
    public int getLinkType() {
        return linkType;
    }
    public int getPushConditionKey() {
        return pushConditionKey;
    }
    public String getPushConditionVal() {
        return pushConditionVal;
    }
    public void setAlert(String alert) {
        this.alert = alert;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setExtras(String extras) {
        this.extras = extras;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
    public void setPushConditionKey(int pushConditionKey) {
        this.pushConditionKey = pushConditionKey;
    }
    public void setPushConditionVal(String pushConditionVal) {
        this.pushConditionVal = pushConditionVal;
    }
}
