package com.brilarix.app.addressbook.bean;

/**
 * 员工搜索结果对应的bean
 */
public class EmpSearchBean extends BaseBeanList<EmpSearchDataBean> {
}
