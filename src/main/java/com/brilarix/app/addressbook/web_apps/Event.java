/*
 * Event values for the app list; REFRESH_APPS is the only one.
 */
package com.brilarix.app.addressbook.web_apps;

/**
 * 应用列表事件
 */
public enum Event {
    REFRESH_APPS
}
