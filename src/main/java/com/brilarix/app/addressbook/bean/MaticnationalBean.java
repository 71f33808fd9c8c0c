package com.brilarix.app.addressbook.bean;

/**
 * 获取当前地理位置
 */
public class MaticnationalBean extends BaseBean<MaticnationalDataBean> {

}
