package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 日程的接收人
 */
public class ReciversBean implements Serializable {
}
