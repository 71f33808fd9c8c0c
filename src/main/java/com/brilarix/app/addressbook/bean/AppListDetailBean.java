/*
 * Typed response wrapper whose payload is one app's detail record.
 */
package com.brilarix.app.addressbook.bean;

public class AppListDetailBean extends BaseBean<AppListDetailData> {
}
