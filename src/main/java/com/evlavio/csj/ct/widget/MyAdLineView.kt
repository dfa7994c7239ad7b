/*
 * Inflates layout_my_ad_line_view into itself as an AbsNovLineView and keeps the given activity
 * and codeId as public properties.
 */
package com.evlavio.csj.ct.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.bytedance.sdk.nov.api.widget.AbsNovLineView
import com.evlavio.csj.ct.R

/**
 * 短故事阅读器的中插广告位，codeId 为该广告位的代码位
 */
class MyAdLineView(context: Context, val activity: Activity, val codeId: String) : AbsNovLineView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_my_ad_line_view, this, true)
    }
}
