package com.brilarix.culture.data

/**
 * 文化广场分享参数
 */
class CultureShareData(
    var sourceId: String = "",
    var moudle: String = "",
    var secret: String = "",
    var title: String = ""
)
