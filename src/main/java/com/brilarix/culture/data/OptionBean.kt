package com.brilarix.culture.data

/**
 * 过滤选项
 */
class OptionBean(var name: String = "", var checked: Boolean = false)
