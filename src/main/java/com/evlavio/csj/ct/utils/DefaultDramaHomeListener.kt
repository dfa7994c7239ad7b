/*
 * Logs the clicked drama's title on home item clicks; a null drama logs null, and nothing else
 * happens.
 */
package com.evlavio.csj.ct.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.evlavio.main.TurboLog

/**
 * 短剧首页组件的事件，只记录日志
 */
class DefaultDramaHomeListener : IDJXDramaHomeListener() {
    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
        TurboLog.d("短剧首页点击 ${drama?.title}")
    }
}
