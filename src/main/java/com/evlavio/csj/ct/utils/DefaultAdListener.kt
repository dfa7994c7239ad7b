/*
 * Logs show and click ad events from the drama component, then forwards each to the wrapped
 * listener when one is given; without one, only logging happens.
 */
package com.evlavio.csj.ct.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.evlavio.main.TurboLog

/**
 * 短剧组件内的广告事件：记录日志，并转交给配置里原有的监听
 */
class DefaultAdListener(private val wrapped: IDJXAdListener? = null) : IDJXAdListener() {
    override fun onDJXAdShow(map: MutableMap<String, Any>?) {
        TurboLog.d("短剧广告展示 $map")
        wrapped?.onDJXAdShow(map)
    }

    override fun onDJXAdClicked(map: MutableMap<String, Any>?) {
        TurboLog.d("短剧广告点击 $map")
        wrapped?.onDJXAdClicked(map)
    }
}
