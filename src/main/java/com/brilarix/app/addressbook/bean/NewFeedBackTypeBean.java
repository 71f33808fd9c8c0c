/*
 * Response wrapper for the list of feedback problem types: a count, an error code and message,
 * plus a list of DataBean entries, each holding one problemType string.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈问题类型
 */

public class NewFeedBackTypeBean implements Serializable {

    private int count;
    private int errorCode;
    private String errorMessage;
    /**
     * getData returns this list as stored. It is null until set, so a missing list and an empty
     * list are told apart.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so that entries in the outer object's list can be serialized along with it.
     */
    public static class DataBean implements Serializable {

        private String problemType;

        public String getProblemType() {
            return problemType;
        }

        public void setProblemType(String problemType) {
            this.problemType = problemType;
        }
    }
}
