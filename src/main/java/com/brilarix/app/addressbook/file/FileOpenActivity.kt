/*
 * Shows a downloaded file in a WebView added to the layout's container, with the file name as the
 * title. FileModel passes the absolute path under PATH.
 */
package com.brilarix.app.addressbook.file

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.brilarix.app.addressbook.databinding.ActivityFileOpenBinding
import java.io.File

/**
 * 附件预览: 在 activity_file_open 的容器中显示文件
 */
class FileOpenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFileOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val file = File(intent.getStringExtra(PATH) ?: "")
        title = file.name
        val webView = WebView(this)
        // Sets UTF-8 as the encoding for loaded content that declares none, such as plain text.
        webView.settings.defaultTextEncodingName = "utf-8"
        binding.flContainer.addView(webView)
        webView.loadUrl("file://" + file.absolutePath)
    }

    companion object {
        const val PATH = "path"
    }
}
