package com.brilarix.app.addressbook.contacts.data;

/**
 * 分组内的一行
 */
public class ChildItem extends BaseItem {
}
