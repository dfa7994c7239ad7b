/*
 * Hands React Native the app's four native modules and no view managers. Each module is
 * constructed with the React context passed in.
 */
package com.misania.wefczs.pinhaopin.turboSdk

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.misania.wefczs.pinhaopin.installApk.InstallApkModule
import com.misania.wefczs.pinhaopin.umengSdk.UmengModule
import com.misania.wefczs.pinhaopin.umsSDK.UmsPayModule

/**
 * The app's native modules. It lives in turboSdk because TurboModule's constructor is package-private.
 */
class AppPackage : ReactPackage {
    /**
     * A fresh instance of each module is built on every call, all sharing the given context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        TurboModule(reactContext),
        UmsPayModule(reactContext),
        UmengModule(reactContext),
        InstallApkModule(reactContext)
    )

    /**
     * No native views are exposed to JS.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
