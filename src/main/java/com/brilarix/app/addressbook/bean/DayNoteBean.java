/*
 * Carries one calendar entry: subject, content, location, start and end times, reminder minutes,
 * importance, sender and recipient names, organizer email, meeting type, receivers and responding
 * participants. Getters and setters only store and return values. Because the class implements
 * Serializable, every field type, including the ReciversBean and ResponseList elements, must
 * itself be serializable for writing an instance to succeed.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DayNoteBean implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    private String displayCc;// 抄送人名称集合
    private String displayTo;// 收件人名称集合
    private String sendName;// 发件人名称
    private String appointmentId;
    private String bgid;
    private String calendarDate;
    private String content;
    private Date end;
    /**
     * id is an int that defaults to 0, while appointmentId and bgid are separate strings that
     * default to null.
     */
    private int id;
    private String importance;// 重要程度
    private String isFromEmail;// 是否来自邮件
    /**
     * Starts as an empty string rather than null, so getLocation returns "" until setLocation is
     * called; setLocation(null) does make it null.
     */
    private String location = "";
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
    private String meetingType;
    private String orgnaizeEmail;
    /**
     * 接收人
     */
    private List<ReciversBean> receivers;

    /**
     * An int, so it reads 0 when never set; no check rejects a negative value.
     */
    private int reminderMinutesBeforeStart;
    private List<ResponseList> responseList;// 会议参与者
    private Date start;
    private String subject;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getBgid() {
        return bgid;
    }

    public String getCalendarDate() {
        return calendarDate;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayCc() {
        return displayCc;
    }

    public String getDisplayTo() {
        return displayTo;
    }

    /**
     * Date is mutable, and getEnd and getStart return the stored objects themselves, so a caller
     * that changes a returned Date also changes this bean.
     */
    public Date getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }

    public String getImportance() {
        return importance;
    }

    public String getIsFromEmail() {
        return isFromEmail;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getOrgnaizeEmail() {
        return orgnaizeEmail;
    }

    public List<ReciversBean> getReceivers() {
        return receivers;
    }

    public int getReminderMinutesBeforeStart() {
        return reminderMinutesBeforeStart;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public String getSendName() {
        return sendName;
    }

    public Date getStart() {
        return start;
    }

    public String getSubject() {
        return subject;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setBgid(String bgid) {
        this.bgid = bgid;
    }

    public void setCalendarDate(String calendarDate) {
        this.calendarDate = calendarDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayCc(String displayCc) {
        this.displayCc = displayCc;
    }

    public void setDisplayTo(String displayTo) {
        this.displayTo = displayTo;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setIsFromEmail(String isFromEmail) {
        this.isFromEmail = isFromEmail;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setOrgnaizeEmail(String orgnaizeEmail) {
        this.orgnaizeEmail = orgnaizeEmail;
    }

    /**
     * Stores the list reference as given; null, empty and duplicate entries are all kept.
     */
    public void setReceivers(List<ReciversBean> receivers) {
        this.receivers = receivers;
    }

    public void setReminderMinutesBeforeStart(int reminderMinutesBeforeStart) {
        this.reminderMinutesBeforeStart = reminderMinutesBeforeStart;
    }

    /**
     * Like setReceivers, this stores the given list without copying or checking it.
     */
    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Static accessor for the version constant; it returns the same value for every instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
