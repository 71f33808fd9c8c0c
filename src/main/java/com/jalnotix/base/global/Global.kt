/*
 * Process-wide state for the base library. setGlobal must run first: it stores the Application and
 * registers lifecycle callbacks that track the top activity and the open activities. The start
 * helpers use the top activity as context, or else the application with FLAG_ACTIVITY_NEW_TASK.
 * They store per-page data keyed by the target class or class name for the opened page to read.
 * Main-thread helpers post through a handler bound to the main looper.
 */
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
/**
 * Set on both create and resume, so it holds the activity most recently created or resumed; it is
 * cleared only when that same activity is destroyed.
 */
private var topActivity: Activity? = null
/**
 * One slot per activity class: starting the same class a second time overwrites the data from the
 * first start.
 */
private val pageData = HashMap<Class<*>, Any?>()
private val openActivities = ArrayList<Activity>()

fun setGlobal(app: Application) {
    application = app
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = activity
            openActivities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Reference equality, so destroying an older activity leaves the current top in place.
            if (topActivity === activity) topActivity = null
            openActivities.remove(activity)
            // 数据只属于那一次打开: 之后不带数据打开的同一页面读不到旧数据
            if (activity.isFinishing) pageData.remove(activity.javaClass)
        }
    })
}

fun appContext(): Context = application

fun getTopActivity(): Activity? = topActivity

fun currentActivity(): Activity? = topActivity

/**
 * Returns a copy, so callers can iterate over it while activities open or close.
 */
fun activities(): List<Activity> = ArrayList(openActivities)

fun showToast(msg: String?) {
    // Posted to the main looper so any thread can call this; the context is chosen when the post
    // runs.
    android.os.Handler(android.os.Looper.getMainLooper()).post {
        Toast.makeText(topActivity ?: application, msg, Toast.LENGTH_SHORT).show()
    }
}

/** 打开页面时交给它的数据 */
fun getData(cls: Class<*>): Any? = pageData[cls]

fun startActivity(cls: Class<out Activity>, data: Any?) {
    // Stored before the start, so the data is already in place when the new activity's onCreate
    // calls getData.
    pageData[cls] = data
    val context: Context = topActivity ?: application
    val intent = android.content.Intent(context, cls)
    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; an activity context does
    // not.
    if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun navigateTo(cls: Class<out Activity>, data: Any?) = startActivity(cls, data)

/** 应用信息: 打开H5/原生应用时交给目标页面 */
private val appInfos = HashMap<String, Any?>()

fun findAppInfo(cls: Class<*>): Any? = appInfos[cls.name]

fun startWithAppInfo(intent: android.content.Intent, appInfo: Any?) {
    // Keyed by the component's class name; an intent without an explicit component still starts
    // but stores nothing.
    intent.component?.className?.let { appInfos[it] = appInfo }
    val context: Context = topActivity ?: application
    if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
val global: Application get() = application

fun toast(msg: CharSequence?) = showToast(msg?.toString())

/** POST 请求 (EasyHttp) */
fun httpPost(): f.n.a.k.c_2<*> = f.n.a.c_2.j(topActivity)

fun topActivity(): Activity? = topActivity

fun topCompatActivity(): androidx.appcompat.app.AppCompatActivity? = topActivity as? androidx.appcompat.app.AppCompatActivity

fun currentContext(): Context? = topActivity

fun getContext(): Context = topActivity ?: application

fun String.toast() = showToast(this)

val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

fun runOnMain(task: () -> Unit) {
    mainHandler.post { task() }
}

fun runDelayed(delayMillis: Long, task: () -> Unit) {
    mainHandler.postDelayed({ task() }, delayMillis)
}

/** 执行并吞掉异常(记录日志) */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Only Exception is caught, so Errors still propagate to the caller.
        app.log.error.ErrorLogger.log(e)
    }
}

fun runTask(block: () -> Unit) = runSafely(block)

fun openActivity(cls: Class<out Activity>) = startActivity(cls, null)

/** 打开页面并交给它数据 (页面用 getData 取) */
fun launchActivity(cls: Class<out Activity>, data: Any?) = startActivity(cls, data)

/** 以网址打开网页类页面 */
fun Class<out Activity>.launch(url: String) {
    val context: Context = topActivity ?: application
    val intent = android.content.Intent(context, this).putExtra("url", url)
    if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun router(): com.alibaba.android.arouter.launcher.ARouter = com.alibaba.android.arouter.launcher.ARouter.getInstance()

/** 在当前页面打开并接收结果; data 交给打开的页面 */
fun startForResult(
    intent: android.content.Intent,
    requestCode: Int,
    data: Any? = null,
    onResult: (requestCode: Int, resultCode: Int, data: android.content.Intent?) -> Unit
) {
    // The target class is loaded by name; if loading fails, the data is dropped and the start
    // still goes ahead.
    intent.component?.className?.let { name -> runCatching { pageData[Class.forName(name)] = data } }
    // With no top activity, nothing is started and onResult is never called.
    val activity = topActivity ?: return
    com.brilarix.app.addressbook.global.result.ResultManager.instance.add(activity, intent, requestCode, onResult)
}
