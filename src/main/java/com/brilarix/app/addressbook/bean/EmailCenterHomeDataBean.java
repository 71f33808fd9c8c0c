/*
 * Plain int counts per mail folder; any count never assigned reads 0.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 各邮箱文件夹的邮件数量
 */
public class EmailCenterHomeDataBean {

    public int publicCount;
    public int junkEmailCount;
    public int deletedItemsCount;
    public int inboxCount;
    public int draftsCount;

}
