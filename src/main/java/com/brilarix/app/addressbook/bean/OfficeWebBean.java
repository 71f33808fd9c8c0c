package com.brilarix.app.addressbook.bean;

/**
 * 新闻和公告
 */
public class OfficeWebBean extends BaseBean<OfficeWebBeanData> {

}
