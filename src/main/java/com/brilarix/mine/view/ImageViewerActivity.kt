/*
 * An avatar screen built in code. It has an image view described by the view model's userFace
 * value and a text button that closes the screen and asks the view model to pick a photo.
 */
package com.brilarix.mine.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brilarix.app.addressbook.activity.BasicActivity
import com.brilarix.mine.viewmodel.SettingViewModel
import com.jalnotix.base.global.getData

/**
 * 头像预览: 显示头像, 可更换
 */
class ImageViewerActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast lets a missing view model pass as null, and every later use goes
        // through ?., so the screen still opens.
        val viewModel = getData(ImageViewerActivity::class.java) as SettingViewModel?
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ImageView(this).apply { contentDescription = viewModel?.userFace?.value })
        root.addView(TextView(this).apply {
            text = "更换头像"
            setOnClickListener {
                // The screen closes first, and then the view model starts picking a photo.
                finish()
                viewModel?.pickPhoto()
            }
        })
        setContentView(root)
    }
}
