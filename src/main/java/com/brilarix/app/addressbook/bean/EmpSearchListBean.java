package com.brilarix.app.addressbook.bean;

/**
 * 
 * @className:EmpSearchListBean
 * @description: 搜索联系人bean
 */
public class EmpSearchListBean extends BaseBeanList<EmployeeVOBean> {

}
