/*
 * Checks the app's start. The application that Robolectric builds from the manifest must be the
 * one TurboCsj holds, and JsSide must find exactly four modules in the React Native host's
 * packages, each under its JS name and of its expected class. The JS context's current activity
 * must also be the JS side's MainActivity.
 */
package com.misania.wefczs.pinhaopin

import com.evlavio.csj.ct.TurboCsj
import com.misania.wefczs.pinhaopin.installApk.InstallApkModule
import com.misania.wefczs.pinhaopin.turboSdk.TurboModule
import com.misania.wefczs.pinhaopin.umengSdk.UmengModule
import com.misania.wefczs.pinhaopin.umsSDK.UmsPayModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun manifestApplicationStartsAndRegistersTheFourModulesUnderTheirJsNames() {
        val js = JsSide()
        assertSame(js.app, TurboCsj.application)
        // Set equality, so an extra or a missing module fails; modules from MainReactPackage are
        // already filtered out by JsSide.
        assertEquals(setOf("TurboModule", "UmsPayModule", "UmengModule", "InstallApk"), js.modules.keys)
        assertEquals(TurboModule::class.java, js.modules["TurboModule"]!!.javaClass)
        assertEquals(UmsPayModule::class.java, js.modules["UmsPayModule"]!!.javaClass)
        assertEquals(UmengModule::class.java, js.modules["UmengModule"]!!.javaClass)
        assertEquals(InstallApkModule::class.java, js.modules["InstallApk"]!!.javaClass)
        assertSame(js.mainActivity, js.context.currentActivity)
    }
}
