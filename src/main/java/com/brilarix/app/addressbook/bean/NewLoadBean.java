/*
 * Startup image data: an int existTime, a file name, a String id, a link and a timeOut flag, each
 * with a plain getter and setter.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 启动页图片数据
 */

public class NewLoadBean {

    private int existTime;
    private String fileFileName;
    private String id;
    /**
     * A Boolean object rather than a boolean, so it is null until set, and unboxing it directly at
     * that point throws NullPointerException.
     */
    private Boolean timeOut;
    private String link;

    public int getExistTime() {
        return existTime;
    }

    public String getFileFileName() {
        return fileFileName;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Boolean getTimeOut() {
        return timeOut;
    }

    public void setExistTime(int existTime) {
        this.existTime = existTime;
    }

    public void setFileFileName(String fileFileName) {
        this.fileFileName = fileFileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimeOut(Boolean timeOut) {
        this.timeOut = timeOut;
    }
}
