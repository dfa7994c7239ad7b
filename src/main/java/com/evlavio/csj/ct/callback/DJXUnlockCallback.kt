/*
 * Signals that an unlock succeeded, or passes an error code and message on failure.
 */
package com.evlavio.csj.ct.callback

interface DJXUnlockCallback {
    fun unlockSuccess()
    fun unlockError(code: Int, msg: String)
}
