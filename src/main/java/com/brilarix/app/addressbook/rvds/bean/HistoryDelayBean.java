/*
 * Holds a history response as a list of stay points. Each entry reuses the stay-point fields of
 * DelayAnalyzeBean and adds nothing.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.List;

public class HistoryDelayBean {

    /**
     * One element per stay point, in the order they were received.
     */
    private List<DataBean> data;
    private String message;
    private int success;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * 与滞留分析中的滞留点同一结构
     */
    public static class DataBean extends DelayAnalyzeBean.DataBean.StaypintListBean {
    }
}
