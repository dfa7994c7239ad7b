/*
 * Checks the ad methods of TurboModule through JsSide. It covers starting the SDKs, reward ads
 * drawn over MainActivity's content, splash ads shown in SplashActivity, and failed loads that
 * must still answer the JS callback. Tests flip fill, play-error and similar switches on the SDK
 * classes. They then advance main-looper time and check the recorded answers and the texts
 * overlaid on the content view. The switches live on those classes and not on the test instance,
 * so fill() puts them back after every test.
 */
package com.misania.wefczs.pinhaopin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.misania.wefczs.pinhaopin.turboSdk.SplashActivity
import com.ysjx.omni.OmniAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Each test starts from an initSDK call already made and settled.
     */
    private val js = JsSide().call("TurboModule.initSDK()")

    @After
    fun fill() {
        TTAdSdk.setFill(true)
        TTAdSdk.setPlayError(false)
        OmniAds.setFill(true)
    }

    /** What the JS side's activity shows over its content (it is attached, not on screen). */
    private fun views(v: View = js.mainActivity.findViewById(android.R.id.content)): List<TextView> =
        listOfNotNull(v as? TextView) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun overlay() = views().map { it.text.toString() }

    private fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun initSdkClearsMmkvFilesAndStartsOmniAndPangle() {
        // Both SDKs are process-wide and the app's start already started Pangle: unset them first.
        val omni = field(OmniAds::class.java, "initialized")
        // Reflection on private fields. The null receiver on the next line means TTAdSdk's "ready"
        // flag is static.
        omni.setBoolean(OmniAds.getInstance(), false)
        field(TTAdSdk::class.java, "ready").setBoolean(null, false)
        // A file planted under filesDir/mmkv; initSDK must delete it.
        val stale = File(js.app.filesDir, "mmkv/stale").apply { parentFile!!.mkdirs(); writeText("x") }
        js.call("TurboModule.initSDK()")
        assertFalse(stale.exists())
        assertTrue(omni.getBoolean(OmniAds.getInstance()))
        assertTrue(TTAdSdk.isSdkReady())
    }

    @Test
    fun loadRewardShowsOmniAdOverFrontActivityAnswersOnLoadAndCloses() {
        js.call("TurboModule.loadReward(\"u1\", cb)")
        // The callback answers with no arguments as soon as the call settles, while the ad is
        // still on screen.
        assertEquals(listOf("TurboModule.loadReward callback()"), js.answers)
        assertEquals(listOf("激励视频广告", "跳过"), overlay())
        views().first { it.text == "跳过" }.performClick()
        js.settle()
        assertEquals(emptyList<String>(), overlay())
    }

    @Test
    fun loadRewardTTShowsPangleAdAndAnswersTrueOnCloseOrFalseOnAPlaybackError() {
        js.call("TurboModule.loadRewardTT(\"u1\", cb)")
        assertEquals(listOf("激励视频广告", "跳过"), overlay())
        // The answer comes after 5 seconds in total: nothing after 4, and true after 1 more.
        js.advance(4)
        assertEquals(emptyList<String>(), js.answers)
        js.advance(1)
        assertEquals(listOf("TurboModule.loadRewardTT callback(true)"), js.answers)
        assertEquals(emptyList<String>(), overlay())

        TTAdSdk.setPlayError(true) // the video fails to play, then the user closes the ad: false, and only once
        js.call("TurboModule.loadRewardTT(\"u1\", cb)")
        views().first { it.text == "跳过" }.performClick()
        js.settle()
        // answers keeps growing across calls, so it holds the earlier true followed by the new
        // false.
        assertEquals(listOf("TurboModule.loadRewardTT callback(true)", "TurboModule.loadRewardTT callback(false)"), js.answers)
    }

    @Test
    fun loadSplashAndLoadSplashTTShowTheirSplashInSplashActivityUntilClose() {
        // Pairs each call with its expected isOmni extra. The default !omni makes a missing extra
        // fail the check.
        for ((call, omni) in listOf("loadSplash" to true, "loadSplashTT" to false)) {
            js.call("TurboModule.$call(cb)")
            val splash = js.front() as SplashActivity
            assertEquals(omni, splash.intent.getBooleanExtra("isOmni", !omni))
            assertEquals(listOf("开屏广告", "跳过"), JsSide.texts(splash.findViewById<View>(R.id.splash_ad_container)))
            // Three seconds are enough for each splash to finish.
            js.advance(3)
            assertTrue(call, splash.isFinishing)
        }
    }

    @Test
    fun loadFailuresStillAnswerAndEndTheSplash() {
        OmniAds.setFill(false)
        TTAdSdk.setFill(false)
        // call returns the same JsSide, so calls can be chained and their answers collected in
        // order.
        js.call("TurboModule.loadReward(\"u1\", cb)").call("TurboModule.loadRewardTT(\"u1\", cb)")
        assertEquals(listOf("TurboModule.loadReward callback()", "TurboModule.loadRewardTT callback(false)"), js.answers)
        assertEquals(emptyList<String>(), overlay())
        js.call("TurboModule.loadSplash(cb)").call("TurboModule.loadSplashTT(cb)")
        // started holds both splash activities; with fill off, each must already be finishing.
        assertEquals(listOf(true, true), js.started.map { it is SplashActivity && it.isFinishing })
    }
}
