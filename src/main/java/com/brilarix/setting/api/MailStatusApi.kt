/*
 * Request for the company mailbox binding status; only the endpoint path is set.
 */
package com.brilarix.setting.api

import com.hjq.http.config.IRequestApi

/**
 * 企业邮箱的绑定状态
 */
class MailStatusApi : IRequestApi {
    override fun getApi() = "/dpm-management/email_bindStatus.action"
}
