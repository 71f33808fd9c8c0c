package com.jalnotix.base.global

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.Toast

/**
 * 全局: Application、当前页面、页面间传递的数据
 */
private lateinit var application: Application
private var topActivity: Activity? = null
private val pageData = HashMap<Class<*>, Any?>()

fun setGlobal(app: Application) {
    application = app
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity === activity) topActivity = null
        }
    })
}

fun appContext(): Context = application

fun getTopActivity(): Activity? = topActivity

fun currentActivity(): Activity? = topActivity

fun showToast(msg: String?) {
    android.os.Handler(android.os.Looper.getMainLooper()).post {
        Toast.makeText(topActivity ?: application, msg, Toast.LENGTH_SHORT).show()
    }
}

/** 打开页面时交给它的数据 */
fun getData(cls: Class<*>): Any? = pageData[cls]

fun startActivity(cls: Class<out Activity>, data: Any?) {
    pageData[cls] = data
    val context: Context = topActivity ?: application
    val intent = android.content.Intent(context, cls)
    if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun navigateTo(cls: Class<out Activity>, data: Any?) = startActivity(cls, data)

/** 应用信息: 打开H5/原生应用时交给目标页面 */
private val appInfos = HashMap<String, Any?>()

fun findAppInfo(cls: Class<*>): Any? = appInfos[cls.name]

fun startWithAppInfo(intent: android.content.Intent, appInfo: Any?) {
    intent.component?.className?.let { appInfos[it] = appInfo }
    val context: Context = topActivity ?: application
    if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
