/*
 * Holds the version tip text and whether the installed version is the latest.
 */
package com.brilarix.mine.model

/**
 * 版本提示
 */
class UpdateTips {
    var tips: String = ""
    var isLatest: Boolean = false
}
