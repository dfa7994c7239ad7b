/*
 * Delivers category strings on success, or an error code and message.
 */
package com.evlavio.csj.ct.callback

interface DJXCategoryCallback {
    fun success(list: List<String>)
    fun error(code: Int, message: String)
}
