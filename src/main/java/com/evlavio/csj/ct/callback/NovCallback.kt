/*
 * Generic result callback: onSuccess receives data of type T, and onError receives a code and
 * message.
 */
package com.evlavio.csj.ct.callback

interface NovCallback<T> {
    fun onSuccess(data: T)
    fun onError(code: Int, message: String)
}
