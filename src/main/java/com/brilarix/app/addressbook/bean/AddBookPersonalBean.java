/*
 * Typed response wrapper whose payload is one personal address-book record.
 */
package com.brilarix.app.addressbook.bean;

public class AddBookPersonalBean extends BaseBean<AddBookPersonalDataBean>{
}
