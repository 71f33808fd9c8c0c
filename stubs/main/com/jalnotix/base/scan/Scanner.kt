// Stands in for the camera code scanner: start() answers with the text a test or run has put in front of the camera (Scanner.present).
package com.jalnotix.base.scan

import android.app.Activity

object Scanner {
    private var presented: String? = null

    /** 放在镜头前的码的内容 */
    fun present(text: String?) {
        presented = text
    }

    fun start(activity: Activity, onResult: (String) -> Unit) {
        presented?.let { text ->
            activity.runOnUiThread { onResult(text) }
        }
    }
}
