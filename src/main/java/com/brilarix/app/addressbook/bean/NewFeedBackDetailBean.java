/*
 * Response wrapper for one feedback record: a count, an error code and message, and a nested
 * DataBean that holds the record itself. Both classes are Serializable and carry only plain
 * getters and setters. data is null until set, so reading any record field needs a null check on
 * getData first.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 反馈详情
 */

public class NewFeedBackDetailBean implements Serializable {

    private int count;
    /**
     * A single record, not a list; NewFeedBackTypeBean, by contrast, holds a list in its data
     * field.
     */
    private DataBean data;
    /**
     * 0 until set; this class does not interpret it.
     */
    private int errorCode;
    private String errorMessage;

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static, so it can be created without an outer instance. It implements Serializable itself
     * because serializing the outer object, which holds it in data, would otherwise throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String content;
        private String empCode;
        private String empName;
        /**
         * executeMobile and executePerson form a pair separate from empName and mobileno; the
         * class keeps no link between the two pairs.
         */
        private String executeMobile;
        private String executePerson;
        /**
         * feedBackId and id are separate int fields, both 0 until set.
         */
        private int feedBackId;
        private String fileName;
        private int id;
        private String mobileno;
        private String osType;
        /**
         * The field is pS, but its accessors are getPS and setPS. JavaBeans naming reads getPS as
         * the property "PS", so tools that go through getters see "PS" while tools that read
         * fields see "pS".
         */
        private String pS;
        private String plan;
        private String reply;
        /**
         * The submit time is kept as a String; no format is parsed or checked.
         */
        private String submitTime;
        private String title;
        /**
         * type and osType are free text; no set of allowed values is checked here.
         */
        private String type;

        public String getContent() {
            return content;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getEmpName() {
            return empName;
        }

        public String getExecuteMobile() {
            return executeMobile;
        }

        public String getExecutePerson() {
            return executePerson;
        }

        public int getFeedBackId() {
            return feedBackId;
        }

        public String getFileName() {
            return fileName;
        }

        public int getId() {
            return id;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getOsType() {
            return osType;
        }

        public String getPS() {
            return pS;
        }

        public String getPlan() {
            return plan;
        }

        public String getReply() {
            return reply;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public void setExecuteMobile(String executeMobile) {
            this.executeMobile = executeMobile;
        }

        public void setExecutePerson(String executePerson) {
            this.executePerson = executePerson;
        }

        public void setFeedBackId(int feedBackId) {
            this.feedBackId = feedBackId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }

        public void setPS(String pS) {
            this.pS = pS;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
