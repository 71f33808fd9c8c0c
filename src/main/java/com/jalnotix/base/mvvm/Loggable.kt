/*
 * The default log tag is the implementing class's simple name.
 */
package com.jalnotix.base.mvvm

/**
 * 带日志标签的类
 */
interface Loggable {
    val logTag: String get() = javaClass.simpleName
}
