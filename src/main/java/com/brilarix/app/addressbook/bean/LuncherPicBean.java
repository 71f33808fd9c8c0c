package com.brilarix.app.addressbook.bean;

/**
 * 启动页广告bean
 */

public class LuncherPicBean extends BaseBean<NewLoadBean> {
    
    /** 切换标志位*/
    public String changeStr;
    /** 是否显示 */
    public int code;
    

}
