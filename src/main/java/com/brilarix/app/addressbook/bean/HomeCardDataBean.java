package com.brilarix.app.addressbook.bean;

/**
 * @Description: 通知实体bean 数据类
 */
public class HomeCardDataBean {
    /**
     * Public fields with no accessors. noticeContent holds a count as text.
     */
    public String content;//  广播的实时内容
    public String noticeContent;//  自己可操作的通知数量
    public String cards;
}
