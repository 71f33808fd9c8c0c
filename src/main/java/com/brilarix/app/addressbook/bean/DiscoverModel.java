/*
 * Holds one person's entry: code, name, job, picture path, praise and debase counts with status
 * text, row number and total, accessed through plain getters and setters.
 */
package com.brilarix.app.addressbook.bean;

public class DiscoverModel {

    /**
     * The upper-case fields are exposed as properties such as DEBASENUM through getDEBASENUM and
     * setDEBASENUM, while debaseStatus and praiseStatus keep lower-case names. Any mapping by
     * field or property name has to match these spellings exactly.
     */
    private int DEBASENUM;
    private String EMPCODE;
    private String EMPNAME;
    private String JOBNAME;
    private String PICTPATH;
    private int PRAISENUM;
    private String debaseStatus;
    private String praiseStatus;
    /**
     * The int fields read 0 until set.
     */
    private int rowno;
    private int total;

    public int getDEBASENUM() {
        return DEBASENUM;
    }

    public String getDebaseStatus() {
        return debaseStatus;
    }

    public String getEMPCODE() {
        return EMPCODE;
    }

    public String getEMPNAME() {
        return EMPNAME;
    }

    public String getJOBNAME() {
        return JOBNAME;
    }

    public String getPICTPATH() {
        return PICTPATH;
    }

    public int getPRAISENUM() {
        return PRAISENUM;
    }

    public String getPraiseStatus() {
        return praiseStatus;
    }

    public int getRowno() {
        return rowno;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the value unchecked, so a negative count is accepted.
     */
    public void setDEBASENUM(int debasenum) {
        DEBASENUM = debasenum;
    }

    public void setDebaseStatus(String debaseStatus) {
        this.debaseStatus = debaseStatus;
    }

    /**
     * Assigns straight to the field without this., which works because the parameter name differs
     * from the field name.
     */
    public void setEMPCODE(String ec) {
        EMPCODE = ec;
    }

    public void setEMPNAME(String en) {
        EMPNAME = en;
    }

    public void setJOBNAME(String jn) {
        JOBNAME = jn;
    }

    public void setPICTPATH(String pictpath) {
        PICTPATH = pictpath;
    }

    public void setPRAISENUM(int praisenum) {
        PRAISENUM = praisenum;
    }

    public void setPraiseStatus(String praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
