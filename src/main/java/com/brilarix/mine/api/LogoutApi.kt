/*
 * Request definition for logging the user out; only the endpoint path is set.
 */
package com.brilarix.mine.api

import com.hjq.http.config.IRequestApi

/**
 * 退出登录
 */
class LogoutApi : IRequestApi {
    override fun getApi() = "/dpm-management/user_logout.action"
}
