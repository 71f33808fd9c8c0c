/*
 * Response wrapper whose data is a list of app store entries.
 */
package com.brilarix.app.addressbook.bean;

public class AppStoreBean extends BaseBeanList<AppItemBean> {
}
