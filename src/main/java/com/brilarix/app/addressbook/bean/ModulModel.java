/*
 * Pairs a module code with a fault-module text: two String fields with plain getters and setters,
 * both null until set.
 */
package com.brilarix.app.addressbook.bean;

public class ModulModel {
    private String modulCode;
    private String faultModul;

    public String getFaultModul() {
        return faultModul;
    }

    public void setFaultModul(String faultModul) {
        this.faultModul = faultModul;
    }

    public String getModulCode() {
        return modulCode;
    }

    public void setModulCode(String modulCode) {
        this.modulCode = modulCode;
    }
}
