/*
 * Stores the app id and Application for later use, sets up shared preferences, then starts the ad
 * holder and passes its success or failure on to an optional callback.
 */
package com.evlavio.csj.ct

import android.app.Application
import com.evlavio.csj.ct.utils.SPUtil
import com.evlavio.csj.ct.utils.TurboCsjAdHolder
import com.evlavio.main.TurboLog

//
// SDK初始化
//

object TurboCsj {


    var appId = ""
        private set

    // Application
    lateinit var application : Application
        private set


    @JvmStatic
    fun init(application : Application, appId: String, callback: ((code:Int, message: String) -> Unit)?=null) {

        TurboLog.e("TurboCsj.init")

        this.appId = appId
        this.application = application

        // 初始化SP
        SPUtil.init(application)


        // Success reports code 0; failure forwards the holder's code and message, with a fixed
        // text in place of a null message.
        TurboCsjAdHolder.init(application, appId, {

            callback?.invoke(0, "媒体SDK初始化成功")
        }, { i, s ->
            callback?.invoke(i, s ?: "媒体SDK初始化失败")
        })
    }

    @JvmStatic
    fun init(application : Application,appId: String) {
        init(application, appId, null)
    }
}
