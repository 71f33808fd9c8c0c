/*
 * Serializable holder for one morning-meeting entry: a type and learn date, three parallel
 * sections prefixed ta, bu and jiao, plus a quote, an issued id, a division name and a per-user
 * finish flag. Each section has a title, title content, body and int status. Every method is a
 * plain getter or setter, so the class only stores values; int fields read 0 and String fields
 * null until set.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 *  早会bean
 */

public class MoringMeeting implements Serializable {
    private static final long serialVersionUID = 1L;

    private String morningType;
    /**
     * A date held as a String; no format is parsed or checked.
     */
    private String learnDate;
    /**
     * Start of the ta section; the bu and jiao groups below follow the same pattern of title,
     * title content and content.
     */
    private String taTitle;
    private String taTitleContent;
    private String taContent;
    private String buTitle;
    private String buTitleContent;
    private String buContent;
    private String jiaoTitle;
    private String jiaoTitleContent;
    private String jiaoContent;
    /**
     * Belongs to none of the three sections.
     */
    private String quoContent;
    /**
     * One status per section, matching the ta, bu and jiao groups above; each is 0 until set.
     */
    private int taStatus;
    private int buStatus;
    private int jiaoStatus;
    /**
     * An int id, 0 when never set.
     */
    private int issuedId;
    private String divisionName;
    /**
     * Held as an int; this class gives no meaning to any value, it only stores it.
     */
    private int  finishLearn;     //当前登录用户是否完成学习
    /**
     * Getters and then setters are listed in alphabetical order, not in field order.
     */
    public String getBuContent() {
	return buContent;
    }
    public int getBuStatus() {
	return buStatus;
    }
    public String getBuTitle() {
	return buTitle;
    }
    public String getBuTitleContent() {
	return buTitleContent;
    }
    public String getDivisionName() {
	return divisionName;
    }
    public int getFinishLearn() {
        return finishLearn;
    }
    public int getIssuedId() {
	return issuedId;
    }
    public String getJiaoContent() {
	return jiaoContent;
    }
    public int getJiaoStatus() {
	return jiaoStatus;
    }
    public String getJiaoTitle() {
	return jiaoTitle;
    }
    public String getJiaoTitleContent() {
	return jiaoTitleContent;
    }
    public String getLearnDate() {
	return learnDate;
    }
    public String getMorningType() {
	return morningType;
    }
    public String getQuoContent() {
	return quoContent;
    }
    public String getTaContent() {
	return taContent;
    }
    public int getTaStatus() {
	return taStatus;
    }
    public String getTaTitle() {
	return taTitle;
    }
    public String getTaTitleContent() {
	return taTitleContent;
    }
    public void setBuContent(String buContent) {
	this.buContent = buContent;
    }
    public void setBuStatus(int buStatus) {
	this.buStatus = buStatus;
    }
    public void setBuTitle(String buTitle) {
	this.buTitle = buTitle;
    }
    public void setBuTitleContent(String buTitleContent) {
	this.buTitleContent = buTitleContent;
    }
    public void setDivisionName(String divisionName) {
	this.divisionName = divisionName;
    }
    public void setFinishLearn(int finishLearn) {
        this.finishLearn = finishLearn;
    }
    public void setIssuedId(int issuedId) {
	this.issuedId = issuedId;
    }
    public void setJiaoContent(String jiaoContent) {
	this.jiaoContent = jiaoContent;
    }
    public void setJiaoStatus(int jiaoStatus) {
	this.jiaoStatus = jiaoStatus;
    }
    public void setJiaoTitle(String jiaoTitle) {
	this.jiaoTitle = jiaoTitle;
    }
    public void setJiaoTitleContent(String jiaoTitleContent) {
	this.jiaoTitleContent = jiaoTitleContent;
    }
    public void setLearnDate(String learnDate) {
	this.learnDate = learnDate;
    }
    public void setMorningType(String morningType) {
	this.morningType = morningType;
    }
    public void setQuoContent(String quoContent) {
	this.quoContent = quoContent;
    }
    public void setTaContent(String taContent) {
	this.taContent = taContent;
    }
    public void setTaStatus(int taStatus) {
	this.taStatus = taStatus;
    }
    public void setTaTitle(String taTitle) {
	this.taTitle = taTitle;
    }
    public void setTaTitleContent(String taTitleContent) {
	this.taTitleContent = taTitleContent;
    }

}
