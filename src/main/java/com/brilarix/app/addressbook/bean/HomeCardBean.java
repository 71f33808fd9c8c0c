package com.brilarix.app.addressbook.bean;

/**
 * @Description: 卡片返回数据bean
 */
public class HomeCardBean extends BaseBean<HomeCardDataBean> {
}
