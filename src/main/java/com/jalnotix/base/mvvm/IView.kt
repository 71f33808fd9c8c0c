package com.jalnotix.base.mvvm

/**
 * 页面: 数据到达后显示内容
 */
interface IView {
    fun showContent()
}
