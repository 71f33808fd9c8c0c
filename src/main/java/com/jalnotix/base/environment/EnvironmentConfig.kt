/*
 * Keeps the chosen server environment and the develop-mode flag in the "environment" preferences
 * and turns them into a base address. getBaseUrl maps the stored name to a fixed address or to the
 * trimmed custom one; any unknown name falls back to production.
 */
package com.jalnotix.base.environment

import android.content.Context
import com.jalnotix.base.global.appContext

/**
 * 运行环境: 生产/测试/自定义服务地址, 开发模式下可在登录页切换
 */
object EnvironmentConfig {
    const val PRODUCTION = "production"
    const val TEST = "test"
    const val CUSTOM = "custom"
    private const val PRODUCTION_URL = "https://dpm.brilarix.example"
    private const val TEST_URL = "https://dpm-test.brilarix.example"

    /**
     * Re-read on every access, so setGlobal must have run before first use.
     */
    private val prefs get() = appContext().getSharedPreferences("environment", Context.MODE_PRIVATE)

    fun isDevelopMode(): Boolean = prefs.getBoolean("developMode", false)

    fun enableDevelopMode() {
        prefs.edit().putBoolean("developMode", true).apply()
    }

    fun getEnvironment(): String = prefs.getString("environment", PRODUCTION) ?: PRODUCTION

    /**
     * Custom also returns true here, because any value other than production counts.
     */
    fun isTestEnvironment(): Boolean = getEnvironment() != PRODUCTION

    fun getCustomUrl(): String = prefs.getString("customUrl", "") ?: ""

    fun getBaseUrl(): String = when (getEnvironment()) {
        TEST -> TEST_URL
        // Trailing slashes are trimmed so that the "/" added by ServerConfig leaves exactly one.
        CUSTOM -> getCustomUrl().trimEnd('/')
        else -> PRODUCTION_URL
    }

    /** 生产和测试环境的服务地址 */
    fun knownBaseUrls(): List<String> = listOf(PRODUCTION_URL, TEST_URL)

    fun setEnvironment(environment: String, customUrl: String = getCustomUrl()) {
        // commit writes synchronously, so the choice is stored before this returns. The custom
        // address defaults to the stored one, so changing only the name keeps it.
        prefs.edit().putString("environment", environment).putString("customUrl", customUrl).commit()
    }
}
