/*
 * Supplies the bottom-navigation pages to a ViewPager2 from a mutable list that the caller fills;
 * position n returns the nth stored fragment instance itself.
 */
package com.brilarix.app.addressbook.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 底部导航的页面
 */
class BottomNavigationAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments: MutableList<Fragment> = ArrayList()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
