/*
 * Paged video-list request with a vediotitle search keyword. pageNo starts at 1, and Response
 * types the returned list as ItemResponse.
 */
package com.brilarix.culture.api

import com.brilarix.culture.data.ItemResponse
import com.hjq.http.config.IRequestApi

/**
 * 视频列表，vediotitle 为搜索关键字
 */
class CultureVideoListApi : IRequestApi {
    var pageNo: Int = 1
    var vediotitle: String = ""

    override fun getApi(): String = "/dpm-management/culture_videoList.action"

    class Response : ArrayList<ItemResponse>()
}
