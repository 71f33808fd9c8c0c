/*
 * One mailbox entry with an icon id, a name, a mail count and a type. The constructor fills these
 * public fields, which stay writable afterwards.
 */
package com.brilarix.app.addressbook.bean;

public class EmailCenterBean {

    public int imgId;// 图标ID
    public String msg;// 名字
    public int emsNum;// 邮件数量
    public int type;

    public EmailCenterBean(int imgId, String msg, int emsNum, int type) {
        super();
        this.imgId = imgId;
        this.msg = msg;
        this.emsNum = emsNum;
        this.type = type;
    }
}
