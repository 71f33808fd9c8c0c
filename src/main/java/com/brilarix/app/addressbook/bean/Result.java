package com.brilarix.app.addressbook.bean;

/**
 * 服务端通用返回: errorCode 0 为成功, data 为业务数据
 */
public class Result<T> extends BaseBean<T> {
}
