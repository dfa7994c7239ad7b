/*
 * A Robolectric test that TurboModule.loadDP brings DPActivity to the front, with the video feed's
 * texts in fl_container and a view with the tvTime id inside fl_countDown, then destroys the
 * screen.
 */
package com.misania.wefczs.pinhaopin

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.misania.wefczs.pinhaopin.turboSdk.DPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    @Test
    fun loadDpOpensTheVideoFeedWithTheRewardViewInFlCountDown() {
        val js = JsSide().call("TurboModule.loadDP(\"p1\")")
        val screen = js.front() as DPActivity
        // Texts are compared in view order, and only the first two, so later feed content can
        // change without failing the test.
        assertEquals(listOf("推荐", "清晨的海边慢跑"), JsSide.texts(screen.findViewById<View>(R.id.fl_container)).take(2))
        val countDown = screen.findViewById<View>(R.id.fl_countDown)
        assertNotNull(countDown.findViewById<View>(com.evlavio.csj.ct.R.id.tvTime))
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen)
    }
}
