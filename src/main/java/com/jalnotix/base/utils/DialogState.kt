/*
 * Holds one process-wide flag that records whether a dialog is currently on screen.
 */
package com.jalnotix.base.utils

/** 是否有弹框正在显示 */
object DialogState {
    @JvmStatic
    var isShowing = false
        @JvmName("setShowing") set
}
