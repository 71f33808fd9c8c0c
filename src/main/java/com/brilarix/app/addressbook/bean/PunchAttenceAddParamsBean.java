package com.brilarix.app.addressbook.bean;

/**
 * 补考勤提交实体
 *
 */
public class PunchAttenceAddParamsBean extends BaseBean<String> {

}
