/*
 * Event-bus signals; REFRESH_CALENDAR_TASK makes the task lists reload after a calendar date is
 * picked.
 */
package com.brilarix.app.addressbook.task_panel;

public enum Event {

    REFRESH_CALENDAR_TASK, //日历刷新任务信息
}
