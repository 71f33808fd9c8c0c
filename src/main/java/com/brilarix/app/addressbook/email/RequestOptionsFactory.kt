/*
 * Prefixes a mail endpoint path with the configured server base URL and the dpm-management/
 * segment.
 */
package com.brilarix.app.addressbook.email

import com.jalnotix.base.http.config.ServerConfig

/**
 * 邮件接口地址
 */
object RequestOptionsFactory {
    @JvmStatic
    fun getOptions(url: String): String = ServerConfig.baseUrl() + "dpm-management/" + url
}
