/*
 * Holds a reminder's content, its status text and the list of weekdays it repeats on.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

public class BusAlarmModel {

    // 提醒内容
    private String pushContent;
    // 提醒的状态
    private String pushStatus;
    // 重复提醒的星期
    private List<String> repeatWeek;

    public String getPushContent() {
        return pushContent;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public List<String> getRepeatWeek() {
        return repeatWeek;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show
     * through getRepeatWeek; it stays null until set.
     */
    public void setRepeatWeek(List<String> repeatWeek) {
        this.repeatWeek = repeatWeek;
    }
}
