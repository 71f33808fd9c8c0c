package com.brilarix.culture.data

/**
 * 菜单项
 */
open class MenuBean(var name: String = "")
