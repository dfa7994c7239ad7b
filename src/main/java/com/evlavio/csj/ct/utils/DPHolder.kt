/*
 * Starts the short-video SDK with settings from the per-app asset and builds its immersive draw
 * widget. The optional callback runs once start reports, on success or failure alike, so callers
 * can wait on it before building widgets.
 */
package com.evlavio.csj.ct.utils

import android.content.Context
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.evlavio.main.TurboLog

object DPHolder {
    fun init(context: Context, appId: String, callback: (() -> Unit)? = null) {
        val config = DPSdkConfig.Builder().debug(TurboLog.isEnableLog).build()
        // Settings come from the asset named per app, as for the drama and story SDKs.
        DPSdk.init(context, "SDK_Setting_$appId.json", config)
        DPSdk.start { isSuccess, msg ->
            TurboLog.e("短视频 start result=$isSuccess $msg")
            callback?.invoke()
        }
    }

    /**
     * 创建短视频沉浸式组件
     */
    fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget? {
        return DPSdk.factory().createDraw(params)
    }
}
