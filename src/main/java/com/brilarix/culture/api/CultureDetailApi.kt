/*
 * Request for one article's detail, sent with article_id to the culture_detail action.
 */
package com.brilarix.culture.api

import com.hjq.http.config.IRequestApi

/**
 * 文章详情
 */
class CultureDetailApi(var article_id: String = "") : IRequestApi {

    override fun getApi(): String = "/dpm-management/culture_detail.action"
}
