/*
 * Robolectric tests that drive the app's JS-facing modules through JsSide and the two wxapi entry
 * activities, then check what comes back. Calls go in as JS-like source strings. Promise and
 * callback answers collect in js.answers, while pay requests are checked through the lines logged
 * under the UnifyPay and UPPay tags. The install test records started intents with an
 * ActivityMonitor. The entry-activity tests call onResp directly on an activity that is already
 * finishing, then read the latest toast and the next started intent.
 */
package com.misania.wefczs.pinhaopin

import android.app.Instrumentation.ActivityMonitor
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import com.misania.wefczs.pinhaopin.wxapi.WXEntryActivity
import com.misania.wefczs.pinhaopin.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayResp
import com.umeng.message.PushAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PayAndPlatformTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with a fresh JsSide
     * and empty answers.
     */
    private val js = JsSide()

    /**
     * Messages logged under the tag, in logging order; the pay tests compare the whole list, so an
     * extra or missing line fails them.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun isAppInstalledResolvesWhetherThePackageIsThere() {
        // The app's own package is present under Robolectric, so the first call resolves true and
        // the made-up package resolves false, in that order in js.answers.
        js.call("UmsPayModule.isAppInstalled(\"${js.app.packageName}\", promise)")
            .call("UmsPayModule.isAppInstalled(\"com.example.none\", promise)")
        assertEquals(listOf("resolve(true)", "resolve(false)").map { "UmsPayModule.isAppInstalled promise $it" }, js.answers)
    }

    @Test
    fun payCallsSendUnifyPayRequestsOnTheirChannels() {
        // Escaped so it sits inside the JS string literal; the module receives the plain JSON
        // {"o":1}, which is what the expected log lines hold.
        val d = """{\"o\":1}"""
        // Call order fixes the expected channels below: payWXSDK gives 01, payWX 05, payAliSDK 02
        // and payAliPayMiniPro 03.
        for (m in listOf("payWXSDK", "payWX", "payAliSDK", "payAliPayMiniPro")) js.call("UmsPayModule.$m(\"$d\")")
        // An empty appScheme is expected to be replaced by "iOS:pinhaopin;Android:pinhaopin"
        // before sending, with the other fields kept.
        js.call("""UmsPayModule.payAliPayMiniPro("{\"appScheme\":\"\",\"o\":1}")""")
        // A non-empty appScheme is expected to pass through unchanged.
        js.call("""UmsPayModule.payAliPayMiniPro("{\"appScheme\":\"x\"}")""")
        val sent = listOf("01" to """{"o":1}""", "05" to """{"o":1}""", "02" to """{"o":1}""", "03" to """{"o":1}""",
            "03" to """{"appScheme":"iOS:pinhaopin;Android:pinhaopin","o":1}""", "03" to """{"appScheme":"x"}""")
        assertEquals(sent.map { (c, p) -> "request channel=$c payData=$p result=unpaid" }, logs("UnifyPay"))
    }

    @Test
    fun payCloudQuickPayStartsUnionPayWithTheTnOrEmptyMark() {
        // The second payload is not JSON, yet UnionPay is still expected to start, with 空 in place
        // of the tn; both use mode 00.
        js.call("""UmsPayModule.payCloudQuickPay("{\"tn\":\"123\"}")""").call("UmsPayModule.payCloudQuickPay(\"oops\")")
        assertEquals(listOf("123", "空").map { "startPay tn=$it mode=00 result=unpaid" }, logs("UPPay"))
    }

    @Test
    fun umengInitRegistersPushAndGetDeviceTokenAnswersTheRegisteredToken() {
        js.call("UmengModule.initSDK()")
        // No token exists until the push registration succeeds, so the test fires the registered
        // callback by hand before asking for it.
        PushAgent.getInstance(js.context).registerCallback.onSuccess("tok-1")
        js.call("UmengModule.getDeviceToken(cb)")
        assertEquals(listOf("UmengModule.getDeviceToken callback(\"tok-1\")"), js.answers)
    }

    @Test
    fun installOpensTheApkThroughTheFileProviderAndRejectsOtherFiles() {
        val seen = mutableListOf<Intent>()
        ShadowInstrumentation.getInstrumentation().addMonitor(object : ActivityMonitor() {
            // Returning null lets each start go on as usual while the intent is recorded.
            override fun onStartActivity(intent: Intent) = null.also { seen += intent }
        })
        // Written under filesDir, which the expected content URI exposes under the files path of
        // the app's file provider.
        val apk = File(js.app.filesDir, "u.apk").apply { writeText("apk") }
        // /etc/hosts lies outside the provider's paths, so this second install is expected to
        // reject rather than start anything.
        js.call("InstallApk.install(\"$apk\", promise)").call("InstallApk.install(\"/etc/hosts\", promise)")
        assertEquals("InstallApk.install promise resolve(null)", js.answers[0])
        assertTrue(js.answers[1], js.answers[1].startsWith("InstallApk.install promise reject(INSTALL_FAILED, "))
        // single() also proves that the rejected install started no activity.
        val i = seen.single()
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("content://com.misania.wefczs.pinhaopin.fileprovider/files/u.apk", i.data.toString())
        assertEquals("application/vnd.android.package-archive", i.type)
        // Exact equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION, i.flags)
    }

    @Test
    fun wxEntryFinishesAndAnswersPayResultsAndMiniProgramByReturningToMain() {
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).create().get()
        assertTrue(wx.isFinishing)
        // Pay results by errCode, then (null) a mini program's answer: each goes back to MainActivity.
        val results = listOf(0 to "支付成功", -2 to "支付取消", -1 to "支付失败：签名错误", null to null)
        for ((code, toast) in results) {
            // errStr is set on every PayResp, but only the -1 toast is expected to include it.
            wx.onResp(if (code == null) WXLaunchMiniProgram.Resp() else PayResp().apply { errCode = code; errStr = "签名错误" })
            // The mini program answer has no toast to check.
            if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // nextStartedActivity takes the intent off the queue, so each pass sees only the start
            // caused by its own response.
            val main = shadowOf(wx).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            assertEquals(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP, main.flags)
        }
    }

    @Test
    fun wxPayEntryFinishesAndHandsPayResultsToUnifyPay() {
        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).create().get()
        assertTrue(wx.isFinishing)
        wx.onResp(PayResp().apply { errCode = -1 })
        wx.onResp(WXLaunchMiniProgram.Resp())
        // Only the PayResp is expected to reach UnifyPay; the mini program response adds no line.
        assertEquals(listOf("wechat response errCode=-1 result=unpaid"), logs("UnifyPay"))
    }
}
