package com.evlavio.csj.ct.bean

import android.view.Gravity

/**
 * 自定义视图在详情页中的位置：gravity 加上四边外边距（px）
 */
data class Location(
    var gravity: Int = Gravity.TOP or Gravity.END,
    var left: Int = 0,
    var top: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0
)
