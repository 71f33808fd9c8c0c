/*
 * Asks for the camera permission through requestPermissionMust and, in that callback, starts the
 * Scanner, then routes the decoded text. scan passes the raw text to the caller's callback.
 * scanToWeb sorts it three ways: text starting with "http" opens as an H5 app with AppManager,
 * text starting with "{" is parsed as a JSON app description, and any other text is launched in
 * WebViewActivity.
 */
package com.brilarix.app.addressbook.util

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.brilarix.app.addressbook.extension.requestPermissionMust
import com.brilarix.app.addressbook.web_apps.WebViewActivity
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse
import com.brilarix.app.addressbook.web_apps.manager.AppManager
import com.brilarix.app.addressbook.web_apps.view.BaseWebActivity
import com.google.gson.Gson
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.currentContext
import com.jalnotix.base.global.launch
import com.jalnotix.base.scan.Scanner
import app.log.error.ErrorLogger

object ScanUtil {

    fun scan(activity: FragmentActivity?, callBack: (result: String) -> Unit) {
        // A null activity skips everything, so the callback never runs.
        activity?.requestPermissionMust(arrayOf(Manifest.permission.CAMERA)) {
            Scanner.start(activity) {
                callBack(it)
            }
        }
    }

    /**
     * 扫码跳转到URL
     */
    fun scanToWeb(activity: FragmentActivity?) {
        activity?.requestPermissionMust(arrayOf(Manifest.permission.CAMERA)) {
            Scanner.start(activity) {
                when {
                    // The prefix check also matches "https" links.
                    it.startsWith("http") -> {
                        var appEN = ""
                        val i = it.indexOf("?")
                        if (i != -1) {
                            // The value of the query parameter "appEN" names the H5 app
                            val app = it.substring(i + 1)
                                .split("&")
                                .map { item -> item.split("=") }
                                .filter { item -> item.isNotEmpty() }
                                .firstOrNull { item -> item.first() == "appEN" }
                            // For "?a=1&appEN=x", the pair ["appEN","x"] gives "x". A bare "appEN"
                            // with no "=" yields "appEN" itself, and "appEN=a=b" yields "b". With
                            // no match, or no "?", appEN stays "".
                            appEN = app?.lastOrNull() ?: ""
                        }

                        val appInfo = ItemH5AppResponse.AppInfo().apply {
                            this.appEN = appEN
                            this.appType = "H5"
                            this.appLink = it.substringBefore("#/").substringBefore("#")
                            this.activityName = BaseWebActivity::class.java.name
                        }
                        // Uses the application context when there is no current one.
                        AppManager.openApp(currentContext() ?: appContext(), appInfo)
                    }
                    it.startsWith("{") -> {
                        // Malformed JSON is recorded with ErrorLogger, and no app opens.
                        try {
                            val appInfo =
                                Gson().fromJson(it, ItemH5AppResponse.AppInfo::class.java)
                            AppManager.openApp(currentContext() ?: appContext(), appInfo)
                        } catch (exception: Exception) {
                            ErrorLogger.record(exception)
                        }
                    }
                    else -> {
                        // Text that is not a link is still passed to launch unchanged.
                        WebViewActivity::class.java.launch(it)
                    }
                }
            }
        }
    }

}
