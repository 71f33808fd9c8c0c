package com.jalnotix.base.http.interceptor

/**
 * 会话过期时刷新登录凭证
 */
interface TokenRefresher
