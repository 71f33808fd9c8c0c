/*
 * Opens the system picker for images through startForResult and turns the picked items into local
 * file paths; items that cannot be resolved are dropped.
 */
package com.jalnotix.base.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.startForResult
import java.io.File

/**
 * 从相册选照片: type 1 单选, 2 多选, 最多 max 张; 回调选中照片的本地路径
 */
class PhotoPicker {
    companion object {
        private const val REQUEST_CODE = 2001

        @JvmStatic
        fun pick(type: Int, max: Int, onResult: (List<String>) -> Unit) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, type == 2 && max > 1)
            startForResult(intent, REQUEST_CODE) { _, resultCode, data ->
                val uris = ArrayList<Uri>()
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A multi-pick result comes in clipData and a single pick falls back to data;
                    // a cancel gives an empty list.
                    data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
                    if (uris.isEmpty()) data.data?.let { uris.add(it) }
                }
                // The limit is applied after picking, because the picker itself is never given
                // max.
                onResult(uris.take(max).mapNotNull { toPath(it) })
            }
        }

        /** 本地文件直接用路径, 其余内容复制到缓存目录 */
        private fun toPath(uri: Uri): String? = runCatching {
            // runCatching is inline, so this return leaves toPath directly with the file's path.
            if (uri.scheme == "file") return uri.path
            val file = File(appContext().cacheDir, "pick_" + System.currentTimeMillis() + "_" + uri.lastPathSegment?.substringAfterLast('/'))
            appContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        }.getOrNull()
    }
}
