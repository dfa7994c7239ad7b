/*
 * Sends error and debug messages to Logcat under one tag, and drops them while isEnableLog is
 * false.
 */
package com.evlavio.main

import android.util.Log

/**
 * 日志工具，isEnableLog 关闭后不再输出，同时决定各内容 SDK 的 debug 开关
 */
object TurboLog {
    private const val TAG = "TurboCsj"

    var isEnableLog = true

    fun e(msg: String) {
        if (isEnableLog) Log.e(TAG, msg)
    }

    fun d(msg: String) {
        if (isEnableLog) Log.d(TAG, msg)
    }
}
