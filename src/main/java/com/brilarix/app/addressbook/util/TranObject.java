/*
 * Pairs a MessageEnum type, fixed at construction, with a payload object that stays null until
 * setObject is called.
 */
package com.brilarix.app.addressbook.util;

import com.brilarix.app.addressbook.message.MessageEnum;

/**
 * EventBus 传递的网络结果: 类型 + 内容
 */
public class TranObject {
    private final MessageEnum type;
    private Object object;

    public TranObject(MessageEnum type) {
        this.type = type;
    }

    public MessageEnum getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
