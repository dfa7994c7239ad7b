/*
 * Initializes TTAdSdk with mediation, then starts the optional content SDKs. If the ad SDK is
 * already ready, it starts the content SDKs and calls success synchronously. Otherwise it reads
 * the optional asset site_config_<appId>.json as the mediation local config, builds the
 * TTAdConfig, calls init and then start. On start success the content SDKs run before success, and
 * on failure only the optional error callback runs.
 */
package com.evlavio.csj.ct.utils

import android.content.Context
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.evlavio.main.TurboLog
import org.json.JSONObject
import java.io.IOException

object TurboCsjAdHolder {
    fun init(
        context: Context, appId: String,
        success: () -> Unit,
        error: ((code: Int, msg: String?) -> Unit)? = null
    ) {
        // The already-ready path skips reading the config asset and logs the same success message
        // as a fresh start.
        if (TTAdSdk.isSdkReady()) {
            initContentSdk(context, appId)
            TurboLog.e("Sdk初始化成功")
            success()
            return
        }
        // localConfig stays null when the asset is missing, blank or not valid JSON. Parse errors
        // are caught and printed here.
        var localConfig: JSONObject? = null
        try {
            val jsonStr = loadJSONFromAssets(context, "site_config_$appId.json")
            if (!jsonStr.isNullOrBlank())
                localConfig = JSONObject(jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A MediationConfig is always built, but it is attached only when localConfig is non-null.
        val mediationConfig =
            MediationConfig.Builder().setCustomLocalConfig(localConfig)
                .build()
        val builder = TTAdConfig.Builder()
            .appId(appId)
            .useMediation(true)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(TurboLog.isEnableLog)
            .supportMultiProcess(true)
        if (null != localConfig) {
            builder.setMediationConfig(mediationConfig)
            TurboLog.e("enabled mediationConfig")
        }
        TTAdSdk.init(
            context,
            builder.build()
        )
        // initContentSdk runs before success.invoke(), so the content SDK init calls have been
        // made by the time success fires.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                TurboLog.e("Sdk初始化成功")
                initContentSdk(context, appId)
                success.invoke()
            }

            override fun fail(code: Int, msg: String?) {
                TurboLog.e("Sdk 初始化失败 code=$code" + "msg=" + msg)
                error?.invoke(code, msg)
            }
        })
    }

    /**
     * Each block probes its SDK with Class.forName. When the library is absent, the
     * ClassNotFoundException is caught and logged, so one missing SDK does not stop the others.
     * Each holder's init is called only if that SDK has not already started.
     */
    private fun initContentSdk(context: Context, appId: String) {
        try {
            Class.forName("com.bytedance.sdk.djx.core.DJXPLTImpl")
            if (!DJXSdk.isStartSuccess()) {
                DjxHolder.init(context, appId)
            }
        } catch (e: Exception) {
            TurboLog.e("djx sdk not implementation")
        }
        try {
            Class.forName("com.bytedance.sdk.nov.api.NovSdk")
            if (!NovSdk.isStartSuccess()) {
                NovHolder.init(context, appId)
            }
        } catch (e: Exception) {
            TurboLog.e("nov sdk not implementation")
        }
        try {
            Class.forName("com.bytedance.sdk.dp.DPSdk")
            if (!DPSdk.isStartSuccess()) {
                DPHolder.init(context, appId)
            }
        } catch (e: Exception) {
            TurboLog.e("dsp sdk not implementation")
        }
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. Returns null
     * on IOException, for example when the asset does not exist.
     */
    private fun loadJSONFromAssets(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
