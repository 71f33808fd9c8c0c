package com.brilarix.app.addressbook.bean;

/**
 * 获取验证码
 */
public class SmsCodeBean extends BaseBean<Boolean> {

}
