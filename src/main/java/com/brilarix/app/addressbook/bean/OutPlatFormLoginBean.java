package com.brilarix.app.addressbook.bean;

/**
 * 通过第三方登录
 * 
 */
public class OutPlatFormLoginBean extends BaseBean<OutPlatFormLoginData> {
}
