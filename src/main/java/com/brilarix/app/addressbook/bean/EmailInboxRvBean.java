package com.brilarix.app.addressbook.bean;

/**第二层邮件中心 收件箱
 */
public class EmailInboxRvBean extends BaseBeanList<EmailInboxRvDataBean>{
}
