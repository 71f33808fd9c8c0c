/*
 * Mutable row model shared by the contacts lists: GroupItem, ChildItem and SurroundBean extend it,
 * and SurroundCallback delivers lists of it. Every field has a plain getter and setter with no
 * checks, so whatever builds a row decides which fields matter for its kind. Unset fields stay
 * null, 0 or false.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 通讯录列表的一行
 */
public class BaseItem {
    private int itemId;
    /**
     * Row kind stored as an int. ViewType.getValue yields 1 to 6, so a row whose type is never set
     * keeps 0, which matches no ViewType.
     */
    private int type;
    /**
     * Selection lives on the row object, defaults to false and changes only through setSelected.
     */
    private boolean selected;
    private String name;
    private String nameSubscript;
    private String desc;
    private String phoneNum;
    private String faceUrl;
    /**
     * hasFaceUrl, showWebApp, attention, clickAble and specialType are Strings rather than
     * booleans, so their meaning rests on the text the builder stores. Nothing here parses or
     * checks them.
     */
    private String hasFaceUrl;
    private String showWebApp;
    /**
     * Untyped holder: a reader has to cast it back to whatever type was stored with setWebApp.
     */
    private Object webApp;
    private String gender;
    private String attention;
    private String empCode;
    private String empName;
    private String clickAble;
    private String specialType;
    /**
     * Holds the whole external contact for a row built from one, and stays null when
     * setExternalContact is never called.
     */
    private ExternalContactBean externalContact;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSubscript() {
        return nameSubscript;
    }

    public void setNameSubscript(String nameSubscript) {
        this.nameSubscript = nameSubscript;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getHasFaceUrl() {
        return hasFaceUrl;
    }

    public void setHasFaceUrl(String hasFaceUrl) {
        this.hasFaceUrl = hasFaceUrl;
    }

    public String getShowWebApp() {
        return showWebApp;
    }

    public void setShowWebApp(String showWebApp) {
        this.showWebApp = showWebApp;
    }

    public Object getWebApp() {
        return webApp;
    }

    public void setWebApp(Object webApp) {
        this.webApp = webApp;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getClickAble() {
        return clickAble;
    }

    public void setClickAble(String clickAble) {
        this.clickAble = clickAble;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public ExternalContactBean getExternalContact() {
        return externalContact;
    }

    public void setExternalContact(ExternalContactBean externalContact) {
        this.externalContact = externalContact;
    }
}
