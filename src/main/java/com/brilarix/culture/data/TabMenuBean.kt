package com.brilarix.culture.data

/**
 * 可排序的tab菜单
 */
class TabMenuBean(name: String = "", var param: String = "") : MenuBean(name)
