package com.brilarix.mine.data

/**
 * 以 H5 应用打开的网页: 地址与埋点
 */
class WebAppInfo {
    var appLink: String? = null
    var buryingPoint: String? = null
    var appCN: String? = null
}
