/*
 * Keeps one process-wide handle on the private SharedPreferences file "com.evlavio.csj.ct" and
 * offers typed get and put over it. init must run first, because until then spf is null.
 */
package com.evlavio.csj.ct.utils

import android.content.Context
import android.content.SharedPreferences

object SPUtil {
    private var spf: SharedPreferences? = null

    fun init(context: Context) {
        spf = context.getSharedPreferences("com.evlavio.csj.ct", Context.MODE_PRIVATE)
    }


    /**
     * Picks the getter from the runtime type of default, handling String, Int, Boolean and Long.
     * Before init, get("k", 5) returns 0 rather than 5, because the null fallback replaces the
     * default.
     */
    operator fun <T> get(key: String, default: T): T {
        var value: Any = ""
        when (default) {
            is String -> {
                value = spf?.getString(key, default) ?: ""
            }
            is Int -> {
                value = spf?.getInt(key, default) ?: 0
            }
            is Boolean -> {
                value = spf?.getBoolean(key, default) ?: false
            }
            is Long -> {
                value = spf?.getLong(key, default) ?: 0L
            }
        }
        return value as T
    }

    /**
     * Values other than String, Int, Boolean or Long are stored through toString(), so they read
     * back only as String. apply() writes asynchronously. Returns null without writing when init
     * has not run.
     */
    fun put(key: String, value: Any): Unit? {
        return spf?.edit()
            ?.let {
                when (value) {
                    is String ->
                        it.putString(key, value)
                    is Int ->
                        it.putInt(key, value)
                    is Boolean ->
                        it.putBoolean(key, value)
                    is Long ->
                        it.putLong(key, value)
                    else -> {
                        it.putString(key, value.toString())
                    }
                }
            }
            ?.apply()
    }
}
