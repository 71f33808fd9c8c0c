package com.brilarix.app.addressbook.web.event;

/**
 * 通知页面切换视图
 */
public class SwitchViewEvent {
}
