/*
 * Plain holder for one reminder setting: an int id, the reminder time as text and the reminder
 * content, read and written only through its accessors.
 */
package com.brilarix.app.addressbook.bean;

public class BusAlarmBean {

	// 提醒设置的id
	private int alarmId;
	// 提醒时间
	private String alarmTime;
	// 提醒内容
	private String content;

	public int getAlarmId() {
		return alarmId;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public String getContent() {
		return content;
	}

	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
