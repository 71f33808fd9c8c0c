/*
 * Names kinds of message; the code declares ten constants and attaches no data to them.
 */
package com.brilarix.app.addressbook.message;

/**
 * 网络结果的消息类型
 */
public enum MessageEnum {
    GPSISOPEN_MSG,
    DAKA_BIND_MSG,
    AUTO_DAKA_MONITOR,
    MESSAGE_CENTER_MSG,
    MESSAGE_FEEDBACK_IMAGE,
    MESSAGE_FEEDBACK_IMAGE_ADD,
    SENDNEWMAIL,
    LEARN_MONITOR_MSG,
    ADDRESS_SEARCH_MSG,
    XIUJIA_MSG
}
