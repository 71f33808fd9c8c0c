/*
 * Base activity that runs subclass view setup after creation, forwards every activity result
 * through the whole fragment tree, and pins font scale to 1 so text ignores the system font-size
 * setting. Exceptions from initViews are logged through ErrorLogger instead of crashing. Font
 * scaling is handled in attachBaseContext above API 24 (N) and in getResources at or below it, so
 * exactly one path applies per device.
 */
package com.jalnotix.base.view

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalnotix.base.mvvm.Loggable
import app.log.error.ErrorLogger

abstract class BaseActivity : AppCompatActivity(), Loggable {

    abstract fun initViews()

    /**
     * Depth-first walk: each fragment receives the result before its children, so nested fragments
     * at any depth see it.
     */
    private fun dispatchResultToFragments(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int, data: Intent?
    ) {
        fragment.onActivityResult(requestCode, resultCode, data)

        (fragment.runCatching {
            // Reading childFragmentManager throws when the fragment is not attached; the failure
            // is logged and treated as no children.
            childFragmentManager.fragments
        }.onFailure {
            ErrorLogger.log(it)
        }.getOrNull() ?: listOf()).forEach { f ->
            if (f != null) {
                dispatchResultToFragments(
                    f,
                    requestCode, resultCode, data
                )
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only top-level fragments start here; the recursion reaches their children.
        supportFragmentManager.fragments.forEach { f ->
            if (f != null) {
                dispatchResultToFragments(
                    f,
                    requestCode, resultCode, data
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            initViews()
        }.onFailure {
            ErrorLogger.log(it)
        }

    }

    override fun attachBaseContext(newBase: Context) {
        /*高于 7.0 时通过新的 Context 把字体缩放固定为 1*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration = newBase.resources.configuration
            configuration.fontScale = 1f
            // The font scale only takes effect through a new Context built from the edited
            // configuration, attached in place of newBase.
            val newContext = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(newContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources? {
        val resources = super.getResources()
        // Older devices instead patch the live Resources each time they are fetched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
