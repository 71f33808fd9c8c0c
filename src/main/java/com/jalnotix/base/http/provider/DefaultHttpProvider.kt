/*
 * Request host taken from EnvironmentConfig on each call, so environment switches apply
 * immediately.
 */
package com.jalnotix.base.http.provider

import com.hjq.http.config.IRequestServer
import com.jalnotix.base.environment.EnvironmentConfig

/**
 * 生产环境服务地址: 取当前环境设置
 */
open class DefaultHttpProvider : IRequestServer {
    override fun getHost(): String = EnvironmentConfig.getBaseUrl()
}
