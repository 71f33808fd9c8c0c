/*
 * A fault code and name, exposed through getters only.
 */
package com.brilarix.app.addressbook.bean;

/**
 * IT 故障事件类型
 */
public class FaultModel {
    private String faultCode;
    private String faultName;

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultName() {
        return faultName;
    }
}
