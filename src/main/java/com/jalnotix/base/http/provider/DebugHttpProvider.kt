package com.jalnotix.base.http.provider

/**
 * 测试环境服务地址: 同样取当前环境设置(可在登录页切换)
 */
class DebugHttpProvider : DefaultHttpProvider()
