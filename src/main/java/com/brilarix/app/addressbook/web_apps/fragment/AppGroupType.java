/*
 * Maps each app group type to its sort type string; LAST_USE carries "LastUse".
 */
package com.brilarix.app.addressbook.web_apps.fragment;

/**
 * 应用分组的类型: 第二个分组是按最近使用排序的应用
 */
public enum AppGroupType {
    LAST_USE("LastUse");

    private final String sortType;

    AppGroupType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }
}
