/*
 * Delivers favorite TurboDrama items as a mutable list, or an error code and message.
 */
package com.evlavio.csj.ct.callback

import com.evlavio.csj.ct.bean.TurboDrama

interface DJXFavorCallback {
    fun success(list: MutableList<TurboDrama>)
    fun error(code: Int, message: String)
}
