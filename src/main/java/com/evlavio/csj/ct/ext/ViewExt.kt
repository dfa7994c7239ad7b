/*
 * Hides the soft keyboard via InputMethodManager, using the window token of the receiver view.
 */
package com.evlavio.csj.ct.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 收起软键盘
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
