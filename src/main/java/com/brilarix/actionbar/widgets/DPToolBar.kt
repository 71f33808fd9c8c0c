/*
 * Builds a toolbar whose title, subtitle, back text, image and content container come from
 * layout_toolbar, which is inflated into the toolbar itself; those views are looked up by id on
 * every access and never cached. Most setters return the toolbar so calls can be chained, and the
 * overridden platform title and subtitle methods route into the same inflated views.
 * setBackgroundColorAdaptive decides lightBg and stores iconColor. setTitleColor, updateTitleColor
 * and setStatusBarColor read lightBg, while iconColor reaches child views only on the first window
 * focus change after it is stored. The status bar methods act only after activity has been
 * assigned.
 */
package com.brilarix.actionbar.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import com.google.android.material.imageview.ShapeableImageView
import com.common.ui.AppUtils
import com.common.ui.R
import com.common.ui.utils.ColorHelper
import com.common.ui.utils.ImageLoader
import com.common.ui.utils.ViewClickHelper
import com.common.ui.utils.ViewHelper

/**
 * 自定义的Toolbar
 * 支持设置标题、副标题、状态栏、返回按钮等UI配置
 */
class DPToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    Toolbar(context, attrs, defStyleAttr) {

    /**
     * setStatusBarColor and resetStatusBar do nothing while this is null, so it must be set before
     * either is called.
     */
    var activity: AppCompatActivity? = null  // 关联的Activity，用于设置状态栏等操作
    /**
     * Starts true, so until an adaptive background is applied, the title color and the status bar
     * flags treat the toolbar as light; only setBackgroundColorAdaptive changes it.
     */
    private var lightBg = true  // 标记背景是否为浅色（决定文字/图标颜色）
    /**
     * Stays null until setBackgroundColorAdaptive runs, and onWindowFocusChanged skips tinting
     * while it is null.
     */
    private var iconColor: Int? = null  // Toolbar图标颜色
    /**
     * Never cleared once true, so a later background change does not re-tint children through
     * onWindowFocusChanged.
     */
    private var hasSetColorFilter = false  // 标记是否已设置过图标颜色滤镜


    /**
     * 设置标题栏背景颜色（自适应文字/图标颜色）
     * @param color 背景颜色，默认为主题色
     */
    fun setBackgroundColorAdaptive(
        @ColorInt color: Int? = null
    ): DPToolBar {
        // Fallback order is the explicit color, then the configured theme color, then white.
        val bgColor = color ?: AppUtils.config.themeColor() ?: Color.WHITE
        setBackgroundColor(bgColor)

        // 计算背景亮度，动态调整文字和图标颜色
        val lightness = ColorUtils.calculateLuminance(bgColor) >= 0.5
        // Example: white has luminance 1.0 and counts as light, while mid-gray 0x808080 has about
        // 0.216 and counts as dark.
        lightBg = lightness

        val toolbarItemColor = if (lightness) {
            resolveColor(R.color.toolbar_text_light_bg)  // 浅色背景使用的颜色
        } else {
            resolveColor(R.color.toolbar_text_dark_bg)  // 深色背景使用的颜色
        }

        // 设置标题颜色
        titleView?.setTextColor(toolbarItemColor)
        // Only stores the color; children are tinted later by onWindowFocusChanged.
        setIconColor(toolbarItemColor)
        // lightBg is already updated at this point, so the status bar icon flag follows this
        // background. bgColor is never null here, so setStatusBarColor's own fallback is not used.
        setStatusBarColor(bgColor)
        return this
    }


    /**
     * 获取标题字符串
     * @return 包含标题文本的CharSequence（非空）
     */
    override fun getTitle(): CharSequence {
        // Reads the inflated title view rather than Toolbar's built-in title, and returns empty
        // text while the layout is not inflated.
        val titleView = this.titleView
        return titleView?.text ?: ""
    }



    /**
     * 设置标题栏背景颜色（自适应文字/图标颜色）
     * @param color 背景颜色的资源ID
     */
    fun setBackgroundColorRes(@ColorRes color: Int? = null): DPToolBar {
        // With a null id, the fallback is the theme color and then the toolbar_text_dark_bg color,
        // not white as in setBackgroundColorAdaptive.
        val bgColor = color?.let { resolveColor(it) } ?: AppUtils.config.themeColor() ?: resolveColor(R.color.toolbar_text_dark_bg)
        // The resolved color goes through the same luminance check and status bar update as a
        // direct color.
        setBackgroundColorAdaptive(bgColor)
        return this
    }


    /**
     * 显示返回按钮
     */
    fun showBackButton(): DPToolBar {
        // This does not inflate the layout, so nothing changes until a view with this id exists.
        val backView = findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)
        backView?.visibility = View.VISIBLE
        // The text is replaced only when enabled in the config; otherwise it keeps whatever the
        // layout or setNavigationText gave it.
        if (AppUtils.config.isBackTextEnabled()) {
            backView?.text = "返回"
        }
        return this
    }


    /**
     * 设置返回按钮文本
     * @param title 返回按钮文本
     */
    fun setNavigationText(title: CharSequence?): DPToolBar {
        // Leaves visibility untouched; showBackButton and hideBackButton control that.
        val backView = findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)
        backView?.text = title
        return this
    }


    /**
     * 重置返回按钮文本为"返回"
     */
    fun resetBackText(): DPToolBar {
        val backView = findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)
        backView?.text = "返回"
        return this
    }


    /**
     * 隐藏返回按钮
     */
    fun hideBackButton(): DPToolBar {
        val backView = findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)
        backView?.visibility = View.GONE
        return this
    }


    /**
     * 设置主标题样式
     * @param style 字体样式（如Typeface.BOLD）
     */
    fun setTitleStyleTypeface(style: Int): DPToolBar {
        val titleView = findViewById<AppCompatTextView>(R.id.tv_title_toolbar)

        // Only exactly BOLD goes through ViewHelper.setBold. Any other style, including
        // BOLD_ITALIC, first resets the typeface and then applies the default typeface of that
        // style.
        if (style == Typeface.BOLD) {
            titleView?.let {
                ViewHelper.setBold(it)
            }
        } else {
            titleView?.let {
                ViewHelper.resetTypeface(it)
            }
            titleView?.typeface = Typeface.defaultFromStyle(style)
        }

        return this
    }


    /**
     * 重置状态栏样式（黑色状态栏背景）
     */
    fun resetStatusBar(): DPToolBar {
        // Both branches set a black status bar. On M and above, the system UI flags are replaced
        // by LAYOUT_STABLE alone, which drops the light-icon and fullscreen flags set by
        // setStatusBarColor.
        activity?.let {
            val decorView = it.window.decorView as ViewGroup

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                activity?.window?.statusBarColor = Color.BLACK
            } else {
                activity?.window?.statusBarColor = Color.BLACK
            }
            return this
        }

        return this
    }


    /**
     * 添加自定义布局到Toolbar
     * @param layout 布局资源ID
     */
    fun addLayout(@LayoutRes layout: Int?): DPToolBar {
        layout?.let {
            // Attaches the inflated views directly to the toolbar; a null id adds nothing.
            LayoutInflater.from(context).inflate(it, this)
        }

        return this
    }


    /**
     * 添加自定义视图到Toolbar
     * @param views 要添加的视图列表（为null的视图跳过）
     */
    fun addViews(views: List<View?>? = null): DPToolBar {
        // Views are appended in list order and null entries are skipped.
        views?.forEach {
            it?.let { view -> this.addView(view) }
        }

        return this
    }


    /**
     * 添加单个自定义视图到Toolbar
     * @param view 要添加的单个视图
     */
    fun addSingleView(view: View?): DPToolBar {
        view?.let {
            return this.addViews(listOf(it))
        }
        return this
    }


    /**
     * 设置状态栏颜色（自适应图标颜色）
     * @param color 状态栏颜色，默认为主题色
     */
    fun setStatusBarColor(
        @ColorInt color: Int? = null
    ): DPToolBar {
        if (activity != null) {
            // This fallback color is applied only in the branch for API levels below M.
            val statusBarColor = color ?: AppUtils.config.themeColor() ?: Color.WHITE
            val decorView = activity!!.window.decorView as ViewGroup

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On a light background dark status bar icons are requested. Either flag is
                // combined with LAYOUT_FULLSCREEN, so content is laid out beneath the status bar.
                val flags = if (lightBg) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // On M and above the status bar is transparent whatever color was passed.
                activity?.window?.statusBarColor = Color.TRANSPARENT
            } else {
                activity?.window?.statusBarColor = statusBarColor
            }
            return this
        }

        return this
    }


    /**
     * 设置标题文本
     * @param title 标题文本（null则设置为空字符串）
     */
    fun setTitleText(
        title: CharSequence?
    ): DPToolBar {
        // 确保titleView存在（若为空则构建布局）
        if (titleView == null) {
            // Each inflateToolbarLayout call appends another copy of the layout, so it runs only
            // while the title view is missing.
            inflateToolbarLayout()
        }

        // A null title becomes empty text, which updateTextVisibility then hides.
        titleView?.text = title ?: ""
        // Runs on every title change, so a style set earlier through setTitleStyleTypeface is
        // replaced by the configured one.
        setTitleStyleTypeface(AppUtils.config.titleTypefaceStyle())
        updateTextVisibility()

        return this
    }


    /**
     * 设置Toolbar图标颜色（用于返回按钮等）
     * @param color 图标颜色
     */
    private fun setIconColor(@ColorInt color: Int): DPToolBar {
        iconColor = color
        return this
    }

    /**
     * 设置标题栏文字颜色（适配深色/浅色背景）
     * @param textColor 标题文字颜色（null则使用默认逻辑）
     */
    fun setTitleColor(@ColorInt textColor: Int? = null): DPToolBar {
        // An explicit color wins; otherwise lightBg picks between the two resource colors, as
        // updateTitleColor does.
        titleView?.setTextColor(textColor ?: if (lightBg) {
            resolveColor(R.color.toolbar_text_light_bg)
        } else {
            resolveColor(R.color.toolbar_text_dark_bg)
        })
        return this
    }


    /**
     * 设置标题栏文字颜色
     * @param color 标题文字颜色的资源ID
     */
    fun setTitleColorRes(@ColorRes color: Int): DPToolBar {
        titleView?.setTextColor(resolveColor(color))
        return this
    }


    /**
     * 设置标题文本样式
     * @param resId 文本样式资源ID
     */
    fun setTitleStyle(@StyleRes resId: Int): DPToolBar {
        // Below M the Context overload is used, because setTextAppearance(int) exists only from
        // API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            titleView?.setTextAppearance(context, resId)
        } else {
            titleView?.setTextAppearance(resId)
        }

        return this
    }


    /**
     * 设置副标题文本样式
     * @param resId 文本样式资源ID
     */
    fun setSubtitleStyle(@StyleRes resId: Int): DPToolBar {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            subTitleView?.setTextAppearance(context, resId)
        } else {
            subTitleView?.setTextAppearance(resId)
        }

        return this
    }

    /**
     * 设置标题栏图片
     * @param any 图片来源（null则隐藏图片）
     */
    fun setImage(any: Any? = null): DPToolBar {
        if (any != null) {
            image?.let {
                // The source object is handed to ImageLoader unchanged.
                ImageLoader.load(it, any)
            }

            // A transparent filter replaces any tint that tintChildren left on this ImageView, so
            // the loaded picture keeps its own colors.
            image?.setColorFilter(Color.TRANSPARENT)
            image?.visibility = View.VISIBLE
            // Showing an image hides the back text, and hiding the image does not show it again.
            findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)?.visibility = View.GONE
        } else image?.visibility = View.GONE

        return this
    }


    /**
     * 获取标题图片视图（ShapeableImageView）
     * @return 图片视图或null
     */
    private val image: ShapeableImageView?
        get() = findViewById<ShapeableImageView>(R.id.iv_image_toolbar)


    /**
     * 获取主标题文本视图
     * @return AppCompatTextView或null
     */
    val titleView: AppCompatTextView?
        get() = findViewById<AppCompatTextView>(R.id.tv_title_toolbar)


    /**
     * 获取副标题文本视图
     * @return AppCompatTextView或null
     */
    val subTitleView: AppCompatTextView?
        get() = findViewById<AppCompatTextView>(R.id.tv_subtitle_toolbar)


    /**
     * 设置返回按钮点击事件
     */
    override fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        // 获取返回按钮并设置点击事件
        val back = findViewById<AppCompatTextView>(R.id.tv_navigation_toolbar)
        // Replaces Toolbar's navigation icon handling: the listener goes only to the back text
        // view, and nothing happens before the layout is inflated.
        back?.setOnClickListener(listener)
    }


    /**
     * Appends a new copy of layout_toolbar on each call, which is why callers first check that a
     * view is missing. It then colors the fresh title from the current lightBg.
     */
    private fun inflateToolbarLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this)
        // 初始化后更新标题颜色
        updateTitleColor()
    }


    /**
     * 设置副标题
     * @param resId 副标题文本资源ID
     */
    override fun setSubtitle(resId: Int) {
        // Both resource overloads go through the CharSequence overloads, so text always lands in
        // the inflated views.
        setSubtitle(context.getText(resId))
    }


    /**
     * 设置副标题
     * @param subtitle 副标题文本（null则不设置）
     */
    override fun setSubtitle(subtitle: CharSequence?) {
        // A null subtitle leaves the current subtitle as it is.
        applySubtitle(subtitle)
    }

    /**
     * 设置主标题
     * @param resId 主标题文本资源ID
     */
    override fun setTitle(resId: Int) {
        setTitle(context.getText(resId))
    }

    /**
     * 设置主标题
     * @param title 主标题文本（null则设置为空字符串）
     */
    override fun setTitle(title: CharSequence?) {
        setTitleText(title)
    }

    override fun setTitleTextColor(color: Int) {
        // Wraps the single color in a one-state list so that both overloads share one path.
        val colorStateList = ColorStateList.valueOf(color)
        this.setTitleTextColor(colorStateList)
    }

    /**
     * 设置标题颜色（基于ColorStateList）
     * @param color 颜色状态列表
     */
    override fun setTitleTextColor(color: ColorStateList) {
        titleView?.setTextColor(color)
    }


    /**
     * 设置标题栏图片点击事件
     */
    fun setImageClickListener(onClick: (View) -> Unit): DPToolBar {
        if (image == null) {
            // The layout is inflated when no image view exists yet, so the listener always has a
            // target.
            inflateToolbarLayout()
        }

        // 设置图片点击事件
        image?.let {
            ViewClickHelper.setOnClick(it, onClick)
        }

        return this
    }


    /**
     * 设置标题栏对齐方式
     * @param gravity 对齐方式（如Gravity.CENTER）
     */
    fun setGravity(
        gravity: Int = Gravity.CENTER
    ): DPToolBar {
        // 确保布局存在
        if (inflate == null) {
            // The layout is inflated when the content container is missing, so that the
            // layout-param casts below have views to act on.
            inflateToolbarLayout()
        }

        // 设置内容区域对齐
        (inflate?.layoutParams as Toolbar.LayoutParams).gravity = gravity

        // 设置标题文本对齐
        (titleView?.layoutParams as LinearLayout.LayoutParams).gravity = gravity
        (subTitleView?.layoutParams as LinearLayout.LayoutParams).gravity = gravity

        // 非居中时调整内边距
        if (gravity != Gravity.CENTER) {
            // Padding is added only for non-center gravity, and setting CENTER later does not
            // remove it. Any combined value such as CENTER or TOP also differs from CENTER and
            // gets padding.
            val padding = resources.getDimension(R.dimen.toolbar_content_padding).toInt()
            inflate?.setPadding(padding, 0, padding, 0)
        }

        return this
    }

    /**
     * The content container holding the title views. It is looked up on each access and is null
     * until the layout is inflated.
     */
    private val inflate: LinearLayout?
        get() = findViewById(R.id.ll_content_toolbar)

    /**
     * 设置标题栏高度
     * @param highSize 是否使用加高的高度
     */
    fun setHighToolbar(highSize: Boolean) {
        // getDimension returns pixels as a float, and the sums below are truncated by toInt.
        val defaultHeight = resources.getDimension(R.dimen.toolbar_height)

        // With a 24px status bar, 56px default and 88px high size, true sets 112 and false sets
        // 80. layoutParams must already be set.
        if (highSize) {
            layoutParams.height = (AppUtils.config.statusBarHeight() + resources.getDimension(R.dimen.toolbar_high_height)).toInt()
        } else {
            layoutParams.height = (AppUtils.config.statusBarHeight() + defaultHeight).toInt()
        }
    }


    /**
     * Runs on both gaining and losing focus, and the flag limits tinting to the first call that
     * finds iconColor set.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // 窗口获得焦点时，为Toolbar所有子视图设置图标颜色（只设置一次）
        iconColor?.let {
            if (!hasSetColorFilter) {
                tintChildren(this, it)
                hasSetColorFilter = true
            }
        }
    }


    /**
     * 递归为ViewGroup的所有子视图设置颜色
     */
    private fun tintChildren(root: ViewGroup, toolbarItemColor: Int) {
        // A child whose tag equals this string is skipped together with its whole subtree.
        val withoutColorTag = root.resources.getString(R.string.tag_exclude_color_filter)

        root.children.forEach {
            if (it.tag == withoutColorTag) return@forEach

            when (it) {
                is ViewGroup -> {
                    // ActionMenuView垂直居中
                    if (it is ActionMenuView && it.layoutParams is Toolbar.LayoutParams) {
                        // An ActionMenuView placed directly in the toolbar is centered vertically.
                        // Reassigning layoutParams makes the new gravity take effect.
                        val layoutParams: Toolbar.LayoutParams = (it.layoutParams as Toolbar.LayoutParams).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        it.layoutParams = layoutParams
                    }

                    // Recurses into every other ViewGroup, including the inflated content
                    // container.
                    tintChildren(it, toolbarItemColor)
                }
                is ImageView -> {
                    // Every untagged ImageView gets a plain color filter, including the title
                    // image.
                    it.setColorFilter(toolbarItemColor)
                }
                is TextView -> {
                    // setTextColor runs after ViewHelper.tint, so the text color set below is the
                    // one that remains.
                    ViewHelper.tint(it, toolbarItemColor)

                    // Menu item text uses ColorHelper.withAlpha with 0.6f instead of the plain
                    // color.
                    if (it is ActionMenuItemView) {
                        // 菜单项文本设置60%透明度
                        it.setTextColor(
                            ColorHelper.withAlpha(
                                toolbarItemColor,
                                0.6f
                            )
                        )
                    } else {
                        it.setTextColor(toolbarItemColor)
                    }
                }
            }
        }
    }


    /**
     * 获取颜色值（兼容API 21+和低版本）
     * @param color 颜色资源ID
     * @return 颜色值
     */
    private fun resolveColor(@ColorRes color: Int): Int {
        // The null theme resolves the color without theme attributes.
        return ResourcesCompat.getColor(
            resources,
            color,
            null
        )
    }


    /**
     * 设置副标题
     */
    fun applySubtitle(subtitle: CharSequence?): DPToolBar {
        if (subtitle != null) {
            // The layout is inflated only when the subtitle view is missing, for the same reason
            // as in setTitleText.
            if (subTitleView == null)
                inflateToolbarLayout()

            val scrollTextContainer = subTitleView
            scrollTextContainer?.text = subtitle
            // Once a subtitle is set, both text views are limited to one line, and this is not
            // undone later.
            titleView?.setLines(1)
            scrollTextContainer?.setLines(1)

            // Clears the image padding and sets its start margin. The cast works only when the
            // image's layout params are Toolbar.LayoutParams, that is, when it is a direct child
            // of the toolbar.
            image?.setPadding(0, 0, 0, 0)
            (image?.layoutParams as Toolbar.LayoutParams)
                .setMarginStart(resources.getDimension(R.dimen.toolbar_image_margin_start).toInt())

            updateTextVisibility()
        }

        return this
    }


    /**
     * 根据文本是否为空更新标题和副标题的可见性
     */
    private fun updateTextVisibility() {
        // Blank text hides a view. For example, a title of " " or an empty string gives GONE.
        val titleVisibility = if (titleView?.text?.isNotBlank() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        titleView?.visibility = titleVisibility

        val subtitleVisibility = if (subTitleView?.text?.isNotBlank() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        subTitleView?.visibility = subtitleVisibility
    }


    /**
     * 按背景深浅更新标题颜色
     */
    private fun updateTitleColor() {
        // Runs after each inflation so that the new title view follows the current lightBg.
        titleView?.setTextColor(
            if (lightBg) resolveColor(R.color.toolbar_text_light_bg) else resolveColor(R.color.toolbar_text_dark_bg)
        )
    }
}
