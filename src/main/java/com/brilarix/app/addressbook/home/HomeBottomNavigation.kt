/*
 * Sets the home screen's six tabs in display order, each pairing a label, an unchecked icon, a
 * checked icon and the page fragment. Building this view creates all six fragments at once. As the
 * morning tab's fragment is made, it is also registered on the application instance. openItemUrl
 * sends an item's url to the system as an ACTION_VIEW intent.
 */
package com.brilarix.app.addressbook.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.task_panel.TaskPanelFragment
import com.brilarix.app.addressbook.web_apps.fragment.AppListFragment
import com.brilarix.culture.view.CultureListFragment
import com.brilarix.app.addressbook.contacts.ContactsContainerFragment
import com.brilarix.app.addressbook.app.IApplication
import com.brilarix.app.addressbook.fragment.MorningBrilarixFragment

/**
 * 首页底部导航
 */
class HomeBottomNavigation(context: Context?, attrs: AttributeSet?) : BottomNavigation(context, attrs) {
    /**
     * List order is tab order; none of these items sets a url or text colours, so those fields
     * keep their null defaults.
     */
    override var defaultItems: List<ItemData> = listOf(
        ItemData("消息", R.mipmap.tab_message, R.mipmap.tab_message_checked, TaskPanelFragment()),
        ItemData("通讯录", R.mipmap.tab_contacts, R.mipmap.tab_contacts_checked, ContactsContainerFragment()),
        ItemData("工作台", R.mipmap.tab_work, R.mipmap.tab_work_checked, AppListFragment()),
        ItemData("我的", R.mipmap.tab_mine, R.mipmap.tab_mine_checked, com.brilarix.mine.view.SettingFragment()),
        ItemData("文化", R.mipmap.tab_culture, R.mipmap.tab_culture_checked, CultureListFragment()),
        ItemData("晨快", R.mipmap.tab_morning, R.mipmap.tab_morning_checked,
            MorningBrilarixFragment().also { IApplication.instance.setMorningBrilarixFragment(it) })
    )

    /**
     * Nothing extra is done once the base class has finished setup.
     */
    override fun onSetupComplete() {}

    override fun openItemUrl(item: ItemData) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
    }
}
