/*
 * Typed response wrapper whose payload is a page of app comments.
 */
package com.brilarix.app.addressbook.bean;

public class AppCommentListBean extends BaseBean<AppCommentListData> {
}
