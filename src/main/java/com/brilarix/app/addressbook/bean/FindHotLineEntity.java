/*
 * Holds one location's emergency contact record as flat String fields: an id, two parallel groups
 * of code, name and phone prefixed kd and ld, the place name, and who created and last updated the
 * record and when. Every field is a String with a plain getter and setter, so nothing is parsed,
 * validated or given a default beyond null.
 */
package com.brilarix.app.addressbook.bean;

/**
 * @Description: 营业部紧急联系人bean
 */
public class FindHotLineEntity {
    /**
     * The key is a String, so comparisons need equals, not ==.
     */
    private String id;//	数据主键
    private String kdEmergencyEmpcode;//	快递应急负责人工号
    private String kdEmergencyEmpname;//	快递应急负责人姓名
    /**
     * Phone numbers are kept as text, which preserves leading zeros and any separators exactly as
     * supplied.
     */
    private String kdTelephoneNumber;//	快递应急负责人联系方式
    private String ldEmergencyEmpcode;//	零担应急负责人工号
    private String ldEmergencyEmpname;//	零担应急负责人姓名
    /**
     * The ld group mirrors the kd group field for field; setting one group never touches the
     * other.
     */
    private String ldTelephoneNumber;//	零担应急负责人联系方式
    private String placeName;//	营业部所在地
    private String createEmpname;//	创建人姓名
    /**
     * createEmpcode and createEmpname are separate fields; nothing keeps them consistent with each
     * other.
     */
    private String createEmpcode;//	创建人
    /**
     * Timestamps are Strings, not Date, so their format is whatever the caller supplied; this
     * class never parses them.
     */
    private String createTime;//	创建时间
    private String updateEmpname;//	修改人姓名
    private String updateEmpcode;//	修改人
    private String updateTime;//	修改时间

    /**
     * Accessors run in alphabetical order rather than field order, and each just reads or writes
     * one field.
     */
    public String getCreateEmpcode() {
        return createEmpcode;
    }

    public String getCreateEmpname() {
        return createEmpname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getKdEmergencyEmpcode() {
        return kdEmergencyEmpcode;
    }

    public String getKdEmergencyEmpname() {
        return kdEmergencyEmpname;
    }

    public String getKdTelephoneNumber() {
        return kdTelephoneNumber;
    }

    public String getLdEmergencyEmpcode() {
        return ldEmergencyEmpcode;
    }

    public String getLdEmergencyEmpname() {
        return ldEmergencyEmpname;
    }

    public String getLdTelephoneNumber() {
        return ldTelephoneNumber;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getUpdateEmpcode() {
        return updateEmpcode;
    }

    public String getUpdateEmpname() {
        return updateEmpname;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateEmpcode(String createEmpcode) {
        this.createEmpcode = createEmpcode;
    }

    public void setCreateEmpname(String createEmpname) {
        this.createEmpname = createEmpname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKdEmergencyEmpcode(String kdEmergencyEmpcode) {
        this.kdEmergencyEmpcode = kdEmergencyEmpcode;
    }

    public void setKdEmergencyEmpname(String kdEmergencyEmpname) {
        this.kdEmergencyEmpname = kdEmergencyEmpname;
    }

    public void setKdTelephoneNumber(String kdTelephoneNumber) {
        this.kdTelephoneNumber = kdTelephoneNumber;
    }

    public void setLdEmergencyEmpcode(String ldEmergencyEmpcode) {
        this.ldEmergencyEmpcode = ldEmergencyEmpcode;
    }

    public void setLdEmergencyEmpname(String ldEmergencyEmpname) {
        this.ldEmergencyEmpname = ldEmergencyEmpname;
    }

    public void setLdTelephoneNumber(String ldTelephoneNumber) {
        this.ldTelephoneNumber = ldTelephoneNumber;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setUpdateEmpcode(String updateEmpcode) {
        this.updateEmpcode = updateEmpcode;
    }

    public void setUpdateEmpname(String updateEmpname) {
        this.updateEmpname = updateEmpname;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
