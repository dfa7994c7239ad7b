package com.misania.wefczs.pinhaopin.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.misania.wefczs.pinhaopin.JsSide
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The README's start command, not a test (surefire runs it only when asked with -Dtest=AppStart):
 * the manifest's MainApplication starts under Robolectric, then the JS side's calls (-Dcalls, `;`-separated)
 * are made on the modules registered under those names; it prints what callbacks and promises are handed,
 * the activity the calls brought to the front with the texts it shows, saves its screenshot under target/
 * where native graphics load (x86), then lets 10 s pass and prints what closed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val js = JsSide(echo = true)
        println("started ${js.app.javaClass.simpleName}, modules: ${js.modules.keys.joinToString()}")
        System.getProperty("calls").orEmpty().split(Regex(""";(?=(?:[^"]*"[^"]*")*[^"]*$)"""))
            .filter { it.isNotBlank() }.forEach { js.call(it) }
        val front = js.front()
        if (front == null) {
            println("front: MainActivity (no screen was opened)")
        } else {
            println("front: ${front.javaClass.name}")
            JsSide.texts(front).forEach { println("  | $it") }
            screenshot(front)
        }
        js.advance(10)
        js.started.filter { it.isFinishing }.forEach { println("after 10 s: ${it.javaClass.simpleName} closed") }
        js.front()?.let { if (it != front) println("after 10 s, front: ${it.javaClass.name} ${JsSide.texts(it)}") }
    }

    private fun screenshot(activity: Activity) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            println("screenshot: skipped, Robolectric's native graphics don't load on this machine")
            return
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
