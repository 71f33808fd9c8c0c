/*
 * BaseBean specialized to EmailCenterHomeDataBean, adding no members of its own.
 */
package com.brilarix.app.addressbook.bean;

public class EmailCenterHomeBean extends BaseBean<EmailCenterHomeDataBean>{
}
