package com.jalnotix.base.http.model

/**
 * 服务端回复, data 为接口的 Response 类型
 */
class HttpData<T> : HttpDataOld<T>()
