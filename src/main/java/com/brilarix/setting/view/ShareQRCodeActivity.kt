/*
 * Screen for recommending the app to friends, with one line asking them to scan a QR code to
 * download it.
 */
package com.brilarix.setting.view

import android.os.Bundle
import android.widget.TextView
import com.brilarix.app.addressbook.activity.BasicActivity

/**
 * 推荐给好友: 扫码下载移动办公
 */
class ShareQRCodeActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "推荐给好友"
        setContentView(TextView(this).apply { text = "扫描二维码下载移动办公" })
    }
}
