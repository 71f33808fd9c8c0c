/*
 * JSON-backed key/value store over the "storage" preferences. Every top-level helper below
 * delegates to getValue or putValue, and each call creates a new Gson.
 */
package com.jalnotix.base.extension

import android.content.Context
import com.google.gson.Gson
import com.jalnotix.base.global.appContext

/**
 * 本地存储: 值以 JSON 存入 SharedPreferences
 */
object StorageExt {
    private val prefs get() = appContext().getSharedPreferences("storage", Context.MODE_PRIVATE)

    @JvmStatic
    fun <T> getValue(key: String, cls: Class<T>): T? =
        prefs.getString(key, null)?.let { runCatching { Gson().fromJson(it, cls) }.getOrNull() }

    @JvmStatic
    fun putValue(key: String, value: Any?) {
        // A null value is stored as the JSON text null, which reads back as null.
        prefs.edit().putString(key, Gson().toJson(value)).apply()
    }
}

fun <T> String.getSp(cls: Class<T>): T? = StorageExt.getValue(this, cls)

fun Any?.putSp(key: String) = StorageExt.putValue(key, this)

fun saveCache(value: Any?, key: String) = StorageExt.putValue(key, value)

fun <T> readCache(key: String, cls: Class<T>): T? = StorageExt.getValue(key, cls)

fun getStringValue(key: String): String = StorageExt.getValue(key, String::class.java) ?: ""

fun putStringValue(value: String, key: String) = StorageExt.putValue(key, value)
