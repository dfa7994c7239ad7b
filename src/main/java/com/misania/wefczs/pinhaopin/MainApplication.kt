package com.misania.wefczs.pinhaopin

import android.app.Application
import com.evlavio.csj.ct.TurboCsj
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.misania.wefczs.pinhaopin.turboSdk.AppPackage

class MainApplication : Application(), ReactApplication {

    override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
        // The app's own native modules come with AppPackage, under the names JS calls them by.
        override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), AppPackage())

        override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

        override fun getUseDeveloperSupport(): Boolean = false
    }

    override val reactHost: ReactHost
        get() = getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        // The Pangle app id is the same placeholder TurboModule.initSDK uses.
        TurboCsj.init(this, "YOUR_PANGLE_APP_ID")
    }
}
