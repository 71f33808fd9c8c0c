package com.brilarix.app.addressbook.web_apps.data;

import java.io.Serializable;

/**
 * 应用列表项基类: 分组与应用
 */
public class BaseItem implements Serializable {
}
