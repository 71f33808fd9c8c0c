/*
 * Wraps a mail detail response: a count, a DpmMailBean data part, an error code and an error
 * message, each with a plain getter and setter.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 服务器返回邮件详情的整体数据的外层bean
 */
public class DpmQueryMailBean {
    private int count;
    private DpmMailBean data;
    private int errorCode;
    private String errorMessage;

    public int getCount() {
        return count;
    }

    /**
     * Returns null if data was never set.
     */
    public DpmMailBean getData() {
        return data;
    }

    /**
     * An int, so an unset code reads 0.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(DpmMailBean data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
