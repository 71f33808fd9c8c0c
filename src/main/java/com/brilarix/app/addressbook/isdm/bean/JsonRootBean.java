/*
 * Wraps a response whose payload sits two levels down, at getData().data, with msg and an int
 * isSuccess flag beside it.
 */
package com.brilarix.app.addressbook.isdm.bean;

/**
 * 运营风险详情
 *
 */

public class JsonRootBean {

    private String msg;
    /**
     * Public as well as reachable through getData, so either path reads the same field.
     */
    public Data1 data;
    private int isSuccess;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data1 data) {
        this.data = data;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public Data1 getData() {
        return data;
    }

    public int getIsSuccess() {
        return isSuccess;
    }


    public class Data1 {

        public Date2 data;
    }

    /**
     * Every field is a String, so counts, ratios and the date must be parsed by callers.
     */
    public class Date2 {

        public String riskCnt;
        public String origStock;
        public String dangerLevelCount;
        public String riskLevel;
        public String dataDt;
        public String levelThreeName;
        public String levelFourName;
        public String levelFiveName;
        public String ttKpi;
        public String ttRatio;
        public String ttFinishRatio;
        public String deptCode;
        public String deptName;


    }

}
