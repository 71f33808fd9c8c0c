package com.brilarix.culture.data

/**
 * 过滤选项分组
 */
class SubMenuBean(var name: String = "", var options: List<OptionBean> = listOf())
