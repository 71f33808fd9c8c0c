/*
 * Request asking whether the personal center uses the newer points version; only the endpoint path
 * is set.
 */
package com.brilarix.mine.api

import com.hjq.http.config.IRequestApi

/**
 * 个人中心是否使用积分的新版
 */
class PersonalCenterNewOrOldApi : IRequestApi {
    override fun getApi() = "/dpm-management/personal_centerFlag.action"
}
