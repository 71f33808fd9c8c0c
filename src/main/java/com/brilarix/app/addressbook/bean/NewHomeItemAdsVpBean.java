/*
 * Holds a single public int id for one home-page ad slide item.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 首页广告滑动条数据
 */

public class NewHomeItemAdsVpBean {
    public int id;


}
