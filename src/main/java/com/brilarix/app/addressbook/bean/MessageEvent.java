/*
 * Pairs an int code, fixed in the constructor, with an untyped payload that stays null until
 * setObject is called.
 */
package com.brilarix.app.addressbook.bean;

/**
 * EventBus 传递的事件: 事件码 + 内容
 */
public class MessageEvent {
    private final int code;
    private Object object;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
