/*
 * Row kinds with fixed int values 1 to 6. getValue returns these numbers rather than ordinal(), so
 * reordering the constants keeps each kind's number.
 */
package com.brilarix.app.addressbook.contacts.adapter;

/**
 * 通讯录列表行类型
 */
public enum ViewType {
    ORGANIZATION(1),
    GROUP(2),
    PERSON(3),
    HOT_LINE(4),
    SURROUND(5),
    EXPANDABLE(6);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
