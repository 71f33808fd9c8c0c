/*
 * Current environment's base address with a single trailing slash appended.
 */
package com.jalnotix.base.http.config

import com.jalnotix.base.environment.EnvironmentConfig

object ServerConfig {
    /** 当前环境的服务地址, 以 / 结尾 */
    @JvmStatic
    fun baseUrl(): String = EnvironmentConfig.getBaseUrl() + "/"
}
