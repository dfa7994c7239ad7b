/*
 * Delivers favorite TurboNovStory items, or an error code and message.
 */
package com.evlavio.csj.ct.callback

import com.evlavio.csj.ct.bean.TurboNovStory

interface NovFavorCallback {
    fun success(list: List<TurboNovStory>)
    fun error(code: Int, message: String)
}
