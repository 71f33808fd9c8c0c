/*
 * Settings for one tab, read from the tabs reply by Gson and cached by DataManager.loadTabs. Its
 * type is compared with ListType strings to choose what loadData requests, and its orgId feeds the
 * organisation request.
 */
package com.brilarix.app.addressbook.contacts.data;

import com.google.gson.annotations.SerializedName;

/**
 * 通讯录标签: 名称、类型、是否分页、组织
 */
public class TabBean implements Cloneable {
    private String name;
    private String type;
    /**
     * The JSON key isPage lands in this field, and it stays a String rather than a boolean.
     */
    @SerializedName("isPage")
    private String loadMoreAble;
    private String orgId;
    private String orgName;
    private int fragmentIndex;
    private int level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoadMoreAble() {
        return loadMoreAble;
    }

    public void setLoadMoreAble(String loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Shallow copy through Object.clone. Every field is a String or an int, so calling setters on
     * the copy leaves the original unchanged. CloneNotSupportedException cannot occur because the
     * class implements Cloneable, hence the AssertionError.
     */
    @Override
    public TabBean clone() {
        try {
            return (TabBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
