/*
 * Five mail folders. EmailListViewModel sends the numeric type as a string to search and passes it
 * to the detail screen as an extra.
 */
package com.brilarix.app.addressbook.email

/**
 * 邮箱文件夹: type 为详情接口的类型, url 为列表地址
 */
enum class MailType(val type: Int, val url: String, val title: String) {
    INBOX(1, "email_inboxList.action", "收件箱"),
    DRAFT(2, "email_draftsList.action", "草稿箱"),
    SENT(3, "email_sentList.action", "已发送"),
    TRASH(4, "email_deletedList.action", "已删除"),
    JUNK(5, "email_junkList.action", "垃圾邮件");
}
