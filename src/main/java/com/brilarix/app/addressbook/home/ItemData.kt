package com.brilarix.app.addressbook.home

import androidx.fragment.app.Fragment

/**
 * 底部导航项
 */
data class ItemData(
    val itemName: String,
    val uncheckedIcon: Any?,
    val checkedIcon: Any?,
    val fragment: Fragment? = null,
    val url: String? = null,
    val selectedTextColor: String? = null,
    val unselectedTextColor: String? = null
)
