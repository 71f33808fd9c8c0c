/*
 * An abstract LinearLayout tab bar that drives a ViewPager2 of fragments and keeps three lists
 * aligned by index: its child views, items, and the adapter's fragment list. setupWithActivity
 * must be called first; it binds or creates the pager, installs the adapter, routes page changes
 * to selectItem, copies defaultItems into items, builds the tabs and selects the first one. A tab
 * click only moves the pager, and the page callback then calls selectItem to update icons, text
 * colors and listeners. Subclasses supply the defaults, the handling of web items and a hook that
 * runs after setup.
 */
package com.brilarix.app.addressbook.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.extension.dp2px
import com.brilarix.app.addressbook.extension.loadImageOrNull
import com.jalnotix.base.extension.getColorCompat
import com.jalnotix.base.view.BaseFragment

abstract class BottomNavigation : LinearLayout {

    private var adapter: BottomNavigationAdapter? = null

    var mViewPager2: ViewPager2? = null

    /**
     * Written only by selectItem; it holds the tab that was last highlighted, so selectItem can
     * report it as the previous tab.
     */
    private var currentIndex = 0

    val items = mutableListOf<ItemData>()

    var onItemSelected: (position: Int, item: ItemData) -> Unit = { _, _ -> }
    var onItemReselected: (position: Int, item: ItemData) -> Unit = { _, _ -> }

    abstract var defaultItems: List<ItemData>

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
    }

    private fun addItemView(item: ItemData, index: Int) {
        // The modulo makes fallback icons cycle when there are more items than defaults, for
        // example 5 items with 3 defaults gives index 4 the icons of defaults[1].
        val defaultItem = defaultItems[index % defaultItems.size]
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_bottom_navigation, this, false)
        addView(itemView, index)
        itemView.setOnClickListener {
            // A reselect is checked before the URL test, so tapping the current tab never opens
            // its link.
            if (mViewPager2?.currentItem == index) {
                onItemReselected(index, items[index])
                return@setOnClickListener
            } else if (!item.url.isNullOrBlank() && item.url?.startsWith("http") == true) {
                // Web items are opened instead of switching pages
                openItemUrl(item)
                return@setOnClickListener
            }
            // The tab UI is not changed here; it changes when the page callback registered in
            // setupWithActivity calls selectItem.
            mViewPager2?.setCurrentItem(index, false)
        }
        itemView.findViewById<ImageView>(R.id.ivUnchecked)
            .loadImageOrNull(item.uncheckedIcon, defaultItem.uncheckedIcon as? Int)
        itemView.findViewById<ImageView>(R.id.ivChecked)
            .loadImageOrNull(item.checkedIcon, defaultItem.checkedIcon as? Int)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        tvName.text = item.itemName
    }

    private fun colorOrDefault(s: String?, @ColorInt defaultColor: Int): Int {
        if (s.isNullOrBlank()) {
            return defaultColor
        }
        return try {
            // Strings that parseColor rejects, such as "blue9" or "#12", throw and fall back to
            // the default color.
            Color.parseColor(s)
        } catch (exception: Exception) {
            defaultColor
        }
    }

    private fun setBadge(index: Int, value: String?) {
        // A missing child, such as index -1 when indexOf finds no fragment, leaves every badge
        // unchanged.
        val badge = getChildAt(index)?.findViewById<TextView>(R.id.tvMark)
            ?: return
        // Null or "0" hides the badge, while "" stays visible with zero vertical padding; "3"
        // shows with 2dp of top and bottom padding.
        badge.visibility =
            if (value == null || value == "0") View.GONE else View.VISIBLE
        badge.text = value
        val padding = if (value.isNullOrBlank()) 0 else 2.dp2px().toInt()
        badge.setPadding(
            badge.paddingLeft,
            padding,
            badge.paddingRight,
            padding
        )
    }

    abstract fun onSetupComplete()

    abstract fun openItemUrl(item: ItemData)

    /**
     * 重设置所有底栏
     */
    fun resetItems() {
        items.clear()
        this.removeAllViews()
        defaultItems.forEach {
            // Each default is copied, so replacing properties on entries in items does not alter
            // defaultItems.
            items.add(it.copy())
        }
        rebuild()
        // Tab colors are set here directly and do not rely on a page change, since the pager may
        // already be on page 0.
        selectItem(0)
    }

    fun isCurrentFragment(fragment: Fragment): Boolean {
        // Uses the last selected index, not the pager's position, and needs items to be non-empty.
        return fragment == items[currentIndex].fragment
    }

    /**
     * 重新加载所有底栏
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun rebuild() {
        this.removeAllViews()
        items.forEachIndexed { index, item ->
            addItemView(item, index)
        }
        adapter?.fragments?.clear()
        // A blank Fragment stands in for a null fragment so that adapter positions still match
        // item indexes.
        adapter?.fragments?.addAll(items.map { it.fragment ?: Fragment() })
        mViewPager2?.adapter?.notifyDataSetChanged()
    }

    val currentItem: ItemData
        get() = items[mViewPager2?.currentItem ?: 0]

    val fragments: MutableList<Fragment>
        get() = adapter?.fragments ?: ArrayList()

    fun selectItem(position: Int) {
        val previous = currentIndex
        currentIndex = position
        // Both colors come from the newly selected item and are applied to every tab.
        val selectColor = colorOrDefault(
            items[position].selectedTextColor,
            context.getColorCompat(R.color.blue9DP)
        )
        val unselectColor = colorOrDefault(
            items[position].unselectedTextColor,
            context.getColorCompat(R.color.grayDark1)
        )
        children.forEachIndexed { mIndex, itemView ->
            if (mIndex == position) {
                itemView.findViewById<ImageView>(R.id.ivUnchecked)
                    .visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivChecked)
                    .visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvName)
                    .setTextColor(selectColor)
            } else {
                itemView.findViewById<ImageView>(R.id.ivUnchecked)
                    .visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivChecked)
                    .visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvName)
                    .setTextColor(unselectColor)
            }
        }
        onItemSelected(position, items[position])
        // Only fragments whose views exist are told of the change from the previous index to the
        // new one.
        fragments.filter { it.view != null }.forEach { (it as? BaseFragment)?.onTabSelected(previous, position) }
    }

    fun setBadgeForFragment(fragment: Fragment, value: String?) {
        adapter?.fragments?.let { fragmentList ->
            val fragmentIndex = fragmentList.indexOf(fragment)
            setBadge(fragmentIndex, value)
        }
    }

    fun setupWithActivity(activity: FragmentActivity, viewPager2: ViewPager2?) {
        if (viewPager2 == null) {
            // Without a given pager, one is created and inserted first in the parent, which must
            // be a ViewGroup.
            mViewPager2 = ViewPager2(context)
            (parent as ViewGroup).addView(mViewPager2, 0)
        } else {
            mViewPager2 = viewPager2
        }
        adapter = BottomNavigationAdapter(activity)
        mViewPager2?.adapter = adapter
        // Up to 10 pages on each side stay alive, so their views exist and receive onTabSelected.
        mViewPager2?.offscreenPageLimit = 10
        mViewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectItem(position)
            }
        })
        // Swiping is off, so pages change only through tab clicks or code.
        mViewPager2?.isUserInputEnabled = false
        resetItems()
        onSetupComplete()
    }
}
