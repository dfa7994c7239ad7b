package com.misania.wefczs.pinhaopin

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.shell.MainReactPackage
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Plays the JS side of the app and no more: takes the native modules that the app's React Native host
 * registers, by their JS names, and calls their @ReactMethods as JS would, with the app's MainActivity
 * (attached, not created: its React part can't run on the JVM) as the current activity. Activities that
 * the calls start are followed (created and resumed).
 */
class JsSide(private val echo: Boolean = false) {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val context = BridgeReactContext(app)
    val mainActivity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).get()
    val modules: Map<String, NativeModule>
    val started = mutableListOf<Activity>()
    val answers = mutableListOf<String>()

    init {
        val getPackages = ReactNativeHost::class.java.getDeclaredMethod("getPackages").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val packages = getPackages.invoke(app.reactNativeHost) as List<ReactPackage>
        // React Native's own core modules are served to JS by its native runtime, which the JVM lacks.
        modules = packages.filterNot { it is MainReactPackage }
            .flatMap { it.createNativeModules(context) }.associateBy { it.name }
        context.onHostResume(mainActivity)
    }

    /** `Module.method(args)`: args are JSON values; Callback and Promise parameters get printers (a `cb` in the call is optional). */
    fun call(spec: String): JsSide {
        val (moduleName, methodName, argText) = Regex("""\s*(\w+)\.(\w+)\((.*)\)\s*""").matchEntire(spec)?.destructured
            ?: throw IllegalArgumentException("not a call: $spec")
        val module = modules[moduleName] ?: throw IllegalArgumentException("no module registered as $moduleName")
        val method = module.javaClass.methods.firstOrNull { it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java) }
            ?: throw IllegalArgumentException("$moduleName has no @ReactMethod $methodName")
        val json = JSONArray("[" + argText.replace(Regex("""(?<=^|,)\s*(cb|callback|promise)\s*(?=,|$)"""), "\"$FILLED\"") + "]")
        val values = (0 until json.length()).map { json.get(it) }.filter { it != FILLED }.iterator()
        val args = method.parameterTypes.map { type ->
            when (type) {
                Callback::class.java -> Callback { answer("$moduleName.$methodName callback(${it.joinToString { a -> if (a is String) "\"$a\"" else "$a" }})") }
                Promise::class.java -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, m, a ->
                    answer("$moduleName.$methodName promise ${m.name}(${a.orEmpty().joinToString()})")
                }
                Int::class.java, Integer::class.java -> (values.next() as Number).toInt()
                Double::class.java -> (values.next() as Number).toDouble()
                Boolean::class.java -> values.next() as Boolean
                else -> values.next().let { if (it == org.json.JSONObject.NULL) null else it.toString() }
            }
        }
        if (echo) println("> ${spec.trim()}")
        method.invoke(module, *args.toTypedArray())
        return settle()
    }

    private fun answer(text: String) {
        answers += text
        if (echo) println(text)
    }

    private var logsSeen = 0

    /** Runs what is due on the main looper and follows the activities started meanwhile. */
    fun settle(): JsSide {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        if (echo) {
            // What the app's modules and the billing stand-ins log is all a person sees of calls that answer nothing.
            ShadowLog.getLogs().drop(logsSeen).filter { it.tag in LOG_TAGS }.forEach { println("  log ${it.tag}: ${it.msg}") }
            logsSeen = ShadowLog.getLogs().size
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val cls = Class.forName(intent.component?.className ?: continue)
            // MainActivity is already the JS side's activity; its React part can't be created on the JVM.
            if (cls == MainActivity::class.java) continue
            @Suppress("UNCHECKED_CAST")
            started += Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
            looper.idle()
        }
        return this
    }

    /** Lets main-looper time pass (ads, splash screens, countdowns). */
    fun advance(seconds: Long): JsSide {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return settle()
    }

    /** The activity that the calls brought to the front, if any. */
    fun front(): Activity? = started.lastOrNull { !it.isFinishing && !it.isDestroyed }

    companion object {
        private const val FILLED = "\u0000filled"
        private val LOG_TAGS = setOf("TurboModule", "OmniReward", "SplashActivity", "UmengModule", "UnifyPay", "UPPay")

        /** The texts an activity shows, in view order. */
        fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

        fun texts(view: View): List<String> {
            // Only what is on screen: a pager's neighbouring pages are laid out but not visible.
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return emptyList()
            val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
            return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        }
    }
}
