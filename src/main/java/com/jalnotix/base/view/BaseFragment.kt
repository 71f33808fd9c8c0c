/*
 * Base fragment with refresh and tab-switch hooks that subclasses override; both default to doing
 * nothing.
 */
package com.jalnotix.base.view

import androidx.fragment.app.Fragment

/**
 * 页签页面基类: 刷新数据、页签切换
 */
open class BaseFragment : Fragment() {
    open fun refreshData() {}

    open fun onTabSelected(previous: Int, index: Int) {}
}
