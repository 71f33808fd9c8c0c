/*
 * Starts an activity for a result through a hidden platform Fragment attached to the given
 * activity under one tag, then routes the result to the callback stored for its request code. The
 * fragment is created once per activity and reused afterwards. executePendingTransactions attaches
 * it before startActivityForResult is called.
 */
package com.brilarix.app.addressbook.global.result

import android.app.Activity
import android.app.Fragment
import android.content.Intent

/**
 * 打开页面并在返回时回调结果: 在页面上挂一个不显示的 Fragment 接收结果
 */
class ResultManager {
    fun add(
        activity: Activity,
        intent: Intent,
        requestCode: Int,
        callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
    ) {
        val manager = activity.fragmentManager
        val fragment = manager.findFragmentByTag(TAG) as ResultFragment? ?: ResultFragment().also {
            manager.beginTransaction().add(it, TAG).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
        // A second call with the same request code replaces the earlier callback.
        fragment.callbacks[requestCode] = callback
        fragment.startActivityForResult(intent, requestCode)
    }

    class ResultFragment : Fragment() {
        val callbacks = HashMap<Int, (Int, Int, Intent?) -> Unit>()

        @Deprecated("framework callback")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Each callback runs once and is removed; a result for a code with no callback is
            // dropped.
            callbacks.remove(requestCode)?.invoke(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val TAG = "ResultManager"

        @JvmStatic
        val instance = ResultManager()
    }
}
