/*
 * Delivers a loaded IDJXWidget on success, or an error code and message.
 */
package com.evlavio.csj.ct.callback

import com.bytedance.sdk.djx.IDJXWidget

interface DJXDetailCallback {
    fun success(widget: IDJXWidget)
    fun error(code: Int, message: String)
}
