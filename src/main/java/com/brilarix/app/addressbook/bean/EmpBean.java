package com.brilarix.app.addressbook.bean;

/**
 * 对应员工信息
 */
public class EmpBean extends BaseBeanList<EmpDataBean> {}
