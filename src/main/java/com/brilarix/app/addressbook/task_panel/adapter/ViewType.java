/*
 * Maps task showType strings to row kinds whose ordinals serve as adapter view-type ids.
 */
package com.brilarix.app.addressbook.task_panel.adapter;

public enum  ViewType {

    NORMAL("FixedassetMoudle"),WITH_USER_FACE("WrokflowMoudle"),EXPANDABLE("EXPANDABLE");

    private String value;

    ViewType(String value) {
        this.value = value;
    }

    /**
     * Returns the index of the exact match, or else 0 (NORMAL). A null value also gives 0.
     */
    public static int getViewType(String value) {
        ViewType[] values = ViewType.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getValue().equals(value))
                return i;
        }
        return 0;
    }

    public String getValue() {
        return value;
    }

}
