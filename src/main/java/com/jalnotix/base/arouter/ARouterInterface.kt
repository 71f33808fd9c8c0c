/*
 * Service contract: operate takes JSON text, returns text and may call back.
 */
package com.jalnotix.base.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 路由提供的服务: 以 JSON 参数执行一次操作
 */
interface ARouterInterface : IProvider {
    fun operate(json: String, callback: ((String) -> Unit)?): String
}
