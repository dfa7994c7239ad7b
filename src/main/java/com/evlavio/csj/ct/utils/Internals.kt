/*
 * Starts an Activity with extras built from key-value pairs.
 */
package com.evlavio.csj.ct.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object Internals {
    /**
     * 带参数启动 Activity，参数按值的类型放入 Intent extras
     */
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        params.forEach { (key, value) ->
            when (value) {
                // Null goes in as a null Serializable so that one putExtra overload is picked.
                // Other values match Int, Long, Boolean, String, then Serializable. Anything else
                // throws before startActivity, so no Activity starts.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(intent)
    }
}
