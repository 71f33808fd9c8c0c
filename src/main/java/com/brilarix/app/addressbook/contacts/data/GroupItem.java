/*
 * Expandable row that adds a child list and organisation context to BaseItem. All fields are plain
 * getter and setter pairs, so the code building the row decides how children and parent
 * organisations are filled.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 可展开的分组行: 部门、人员、应急组、外部联系人
 */
public class GroupItem extends BaseItem {
    /**
     * Chain of parent organisations as OrgBean id and name pairs.
     */
    private List<OrgBean> parentOrgList;
    /**
     * Stays null until setChildren is called. The list passed in is stored as given, not copied.
     */
    private List<ChildItem> children;
    /**
     * The level is kept as a String, like orgLevel in ContactsListResponse.
     */
    private String itemLevel;
    private String orgId;
    private String orgName;

    public List<OrgBean> getParentOrgList() {
        return parentOrgList;
    }

    public void setParentOrgList(List<OrgBean> parentOrgList) {
        this.parentOrgList = parentOrgList;
    }

    public List<ChildItem> getChildren() {
        return children;
    }

    public void setChildren(List<ChildItem> children) {
        this.children = children;
    }

    public String getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(String itemLevel) {
        this.itemLevel = itemLevel;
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
}
