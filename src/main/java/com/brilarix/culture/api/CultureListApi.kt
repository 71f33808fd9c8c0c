/*
 * Paged request for the culture wall, starting at page 1. Response gives the parser a concrete
 * list type of ItemResponse.
 */
package com.brilarix.culture.api

import com.brilarix.culture.data.ItemResponse
import com.hjq.http.config.IRequestApi

/**
 * 文化墙列表
 */
class CultureListApi : IRequestApi {
    var pageNo: Int = 1

    override fun getApi(): String = "/dpm-management/culture_list.action"

    class Response : ArrayList<ItemResponse>()
}
