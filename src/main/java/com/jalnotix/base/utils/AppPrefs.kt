package com.jalnotix.base.utils

/**
 * 登录锁定、加载框标记、指纹验证状态
 */
object AppPrefs {
    private var locked = false
    private val loadingTags = HashSet<String>()
    var fingerprintVerified = false

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun isLocked(): Boolean = locked

    /** 解除某页面的锁定 */
    fun unlock(key: String) {
        locked = false
    }

    /** 关闭某页面的加载标记 */
    fun dismissLoading(key: String) {
        loadingTags.removeAll { it.startsWith(key) }
    }
}
