/*
 * Plain holder for one audio channel's record, with one getter and setter per field and no logic
 * or validation. It has the same fields as DeviceInfoBean.
 */
package com.brilarix.app.addressbook.isdm.bean;

public class AudioInfoBean {

    /**
     * Times are kept as the raw strings received, and nothing here parses or checks their format.
     */
    private String createTime;
    private String cameraName;
    private String encodeDevIndexCode;
    /**
     * channelType is a String while cameraType and transType are ints. Each of the three sits
     * beside a matching Name string that is set on its own, so the two can disagree.
     */
    private String channelType;
    private String channelTypeName;
    private String cameraTypeName;
    /**
     * Unset ints stay 0 and unset strings stay null, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int cameraType;
    /**
     * Held as a String rather than a number, so leading zeros or non-digit text pass through
     * unchanged.
     */
    private String channelNo;
    private String regionIndexCode;
    private String transTypeName;
    private int transType;
    private String cameraIndexCode;
    private String updateTime;


    /**
     * Getters and setters return and store references directly, with no defaulting or trimming.
     */
    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getCameraType() {
        return cameraType;
    }

    public String getCameraTypeName() {
        return cameraTypeName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEncodeDevIndexCode() {
        return encodeDevIndexCode;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public int getTransType() {
        return transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCameraTypeName(String cameraTypeName) {
        this.cameraTypeName = cameraTypeName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEncodeDevIndexCode(String encodeDevIndexCode) {
        this.encodeDevIndexCode = encodeDevIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
