/*
 * Response type that fixes BaseBean's type argument to HomePageLunboDataBean and adds no members.
 */
package com.brilarix.app.addressbook.bean;

public class HomePageLunboBean extends BaseBean<HomePageLunboDataBean> {
}
