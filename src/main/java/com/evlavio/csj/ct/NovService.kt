/*
 * Wraps a novel-reading SDK for an Android host. Each public method checks
 * NovSdk.isStartSuccess(). If the SDK has started, it calls NovHolder at once; otherwise it runs
 * the same call inside the callback of NovHolder.init, so callers need not start the SDK
 * themselves. Loading the home page or a detail builds a per-call UnlockListener, which loads and
 * shows a rewarded video through TTAdSdk when the reader asks for a custom unlock ad, and a
 * MyLineAdProvider that supplies in-text ad views. Reader events pass through one shared
 * readerListener to whichever ReaderCallback was last set, and the home page widget is kept so
 * destroy can release it.
 */
package com.evlavio.csj.ct

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider
import com.bytedance.sdk.nov.api.iface.INovReaderListener
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.iface.INovUnlockListener.CustomAdCallback
import com.bytedance.sdk.nov.api.iface.INovUnlockListener.UnlockErrorStatus
import com.bytedance.sdk.nov.api.model.NovPage
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.widget.AbsNovLineView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.evlavio.csj.ct.bean.TurboNovStory
import com.evlavio.csj.ct.callback.NovCallback
import com.evlavio.csj.ct.callback.NovFavorCallback
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.csj.ct.utils.NovHolder
import com.evlavio.csj.ct.widget.MyAdLineView
import com.evlavio.main.TurboLog

/**
 * The constructor is private, so instances come only from obtain.
 */
class NovService private constructor() {
    /**
     * Set by loadNovHomePage and released by destroy; it stays null if loading has not run or
     * failed before assignment.
     */
    private var novWidget: IDJXWidget? = null

    companion object {
        @JvmStatic
        fun obtain(): NovService {
            // Each call builds a new instance, so a widget, a reader callback or a destroy call
            // belongs only to the instance it was used on.
            return NovService()
        }
    }

    fun loadNovHomePage(
        activity: Activity, fm: FragmentManager, containerId: Int,
        drawAdId: String, rewardAdId: String, userId: String? = null, userData: String? = null
    ) {
        // Both helpers are created before the start check, so the immediate and the deferred path
        // share the same listener and provider objects.
        val unlockListener = UnlockListener(activity, rewardAdId, userId, userData)
        val lineAdProvider = MyLineAdProvider(activity, drawAdId)
        if (NovSdk.isStartSuccess()) {
            try {
                novWidget =
                    NovHolder.loadNovHomePage(lineAdProvider, unlockListener, readerListener)
                novWidget?.let {
                    val transaction = fm.beginTransaction()
                    // replace removes any fragment already in containerId, so a second load swaps
                    // the home page in place.
                    transaction.replace(containerId, it.getFragment())
                    // Commits synchronously and is allowed after the activity saved its state, so
                    // it can also run from the init callback; the transaction's state may then be
                    // lost.
                    transaction.commitNowAllowingStateLoss()
                }
            } catch (e: Exception) {
                // Failures while building the widget or committing are only printed; novWidget may
                // still hold the new widget if the commit threw.
                e.printStackTrace()
            }
        } else {
            // The same steps as above run only once init invokes this callback; until then the
            // container stays empty.
            NovHolder.init(TurboCsj.application, TurboCsj.appId, callback = {
                try {
                    novWidget =
                        NovHolder.loadNovHomePage(lineAdProvider, unlockListener, readerListener)
                    novWidget?.let {
                        val transaction = fm.beginTransaction()
                        transaction.replace(containerId, it.getFragment())
                        transaction.commitNowAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

    fun loadNovDetail(
        activity: FragmentActivity, story: TurboNovStory,
        drawAdId: String, rewardAdId: String, userId: String? = null, userData: String? = null
    ) {
        val unlockListener = UnlockListener(activity, rewardAdId, userId, userData)
        val lineAdProvider = MyLineAdProvider(activity, drawAdId)
        if (NovSdk.isStartSuccess()) {
            // No fragment is placed here; the story and both listeners go straight to NovHolder.
            NovHolder.loadNovDetail(story, lineAdProvider, unlockListener, readerListener)
        } else {
            NovHolder.init(TurboCsj.application, TurboCsj.appId, callback = {
                NovHolder.loadNovDetail(story, lineAdProvider, unlockListener, readerListener)
            })
        }
    }

    /**
     * page and pageSize are passed through unchanged; results arrive through callback, only after
     * init when the SDK had not started.
     */
    fun getFavorList(page: Int, pageSize: Int, callback: NovFavorCallback) {
        if (NovSdk.isStartSuccess()) {
            NovHolder.getFavorList(page, pageSize, callback)
        } else {
            NovHolder.init(TurboCsj.application, TurboCsj.appId, callback = {
                NovHolder.getFavorList(page, pageSize, callback)
            })
        }
    }

    fun getHistoryList(page: Int, pageSize: Int, callback: NovFavorCallback) {
        if (NovSdk.isStartSuccess()) {
            NovHolder.getHistoryList(page, pageSize, callback)
        } else {
            NovHolder.init(TurboCsj.application, TurboCsj.appId, callback = {
                NovHolder.getHistoryList(page, pageSize, callback)
            })
        }
    }

    /**
     * Follows the same deferred pattern as getFavorList; callback receives the Boolean result from
     * NovHolder.
     */
    fun cancelFavorite(id: Int, callback: NovCallback<Boolean>) {
        if (NovSdk.isStartSuccess()) {
            NovHolder.cancelFavorite(id, callback)
        } else {
            NovHolder.init(TurboCsj.application, TurboCsj.appId, callback = {
                NovHolder.cancelFavorite(id, callback)
            })
        }
    }

    /**
     * Supplies the reader with ad views placed between text lines, all built with codeId, which is
     * the drawAdId the caller passed.
     */
    inner class MyLineAdProvider(val activity: Activity, val codeId: String) : INovMiddleLineAdProvider {
        override fun getView(): AbsNovLineView {
            // A new view is created on every call, with activity passed in both leading arguments.
            return MyAdLineView(activity, activity, codeId)
        }

        override fun getStartLineNumber(): Int {
            return TurboCsjConfig.NOV_START_LINE_NUMBER
        }

        override fun getInsertInterval(originalPageSize: Int): Int {
            // originalPageSize is ignored, so every page gets the same configured interval.
            return TurboCsjConfig.NOV_INSERT_INTERVAL
        }
    }

    /**
     * One listener is created per load call; its flags track one rewarded-ad unlock at a time and
     * are changed from the ad SDK callbacks.
     */
    private class UnlockListener(val activity: Activity, val codeId: String,
                                 val userId: String?, val userData: String?) : INovUnlockListener {
        private var rewardArrived = false
        private var showingCustomAd = false
        private var sdkName = ""

        override fun onUnlockStart(storyInfo: NovStory, pageInfo: NovPage) {
            // Cleared at the start of each unlock so onSkippedVideo can tell whether this unlock's
            // reward already came.
            rewardArrived = false
        }

        override fun onShowCustomAd(callback: CustomAdCallback) {
            // Blocks a second request while one ad is loading or showing; the repeated request
            // gets no callback at all.
            if (showingCustomAd) return
            showingCustomAd = true
            // Mediation extras: userData, or an empty string when null, plus a flag asking for
            // detailed load errors.
            val mediationAdSlot = MediationAdSlot.Builder().apply {
                    setExtraObject("gromoreExtra", userData ?: "")
                    setExtraObject("show_adn_load_error_detail", true)
                }.build()
            val adSlot = AdSlot.Builder().setCodeId(codeId).setUserID(userId ?: "")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(mediationAdSlot)
                .setAdLoadType(TTAdLoadType.LOAD).build()
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot,
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        TurboLog.e("短故事 解锁激励广告 onError code=$code,msg=$msg")
                        // Clearing the flag lets the next onShowCustomAd try again; the reader's
                        // CustomAdCallback is not told of this load failure.
                        showingCustomAd = false
                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        // A null ad is dropped without clearing showingCustomAd. Only onUnlockEnd
                        // resets it in that case.
                        ad?.let { showAd(it, callback) }
                    }
                    override fun onRewardVideoCached() {}
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                })
        }

        private fun showAd(ad: TTRewardVideoAd, adCallback: CustomAdCallback) {
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    // The ecpm is read when the ad shows; a missing value reaches the reader as an
                    // empty string.
                    val ecpm = ad.mediationManager.showEcpm
                    sdkName = ecpm?.sdkName ?: ""
                    adCallback.onShow(ecpm?.ecpm ?: "")
                }

                override fun onAdVideoBarClick() {}
                override fun onAdClose() {}
                override fun onVideoComplete() {}
                override fun onVideoError() {}
                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int,
                                            rewardName: String, errorCode: Int, errorMsg: String) {}

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                    // Passes on the validity given by the ad SDK, so an invalid reward still ends
                    // the wait, but as a failed result.
                    showingCustomAd = false
                    rewardArrived = true
                    adCallback.onRewardVerify(NovRewardAdResult(isRewardValid))
                }

                override fun onSkippedVideo() {
                    showingCustomAd = false
                    // Example: the reward arrives and the user then skips. rewardArrived is true,
                    // so no second, false result is sent.
                    if (rewardArrived) return
                    adCallback.onRewardVerify(NovRewardAdResult(false))
                }
            })
            // Shown on the activity given at construction, which must still be alive when the ad
            // finishes loading.
            ad.showRewardVideoAd(activity)
        }

        override fun onUnlockEnd(isSuccess: Boolean, status: UnlockErrorStatus?,
                                 storyInfo: NovStory?, pageInfo: NovPage?) {
            // Resets the guard whatever the outcome, including paths where no ad callback cleared
            // it.
            showingCustomAd = false
        }
    }

    // 短故事阅读器
    private val readerListener = object : INovReaderListener {
        // readerCallback is read when each event fires, not when this listener is handed to
        // NovHolder, so it may be set after loading; events before that are dropped.
        override fun onEnter(map: Map<String, Any?>) {
            readerCallback?.onEnter()
        }

        override fun onExit(map: Map<String, Any?>) {
            readerCallback?.exit()
        }

        override fun onPageSelected(map: Map<String, Any?>) {
            // The raw event map is passed on unchanged.
            readerCallback?.onPageChange(map)
        }

        override fun onChapterSelected(map: Map<String, Any?>): Pair<Boolean, String?>? {
            // Returns null for every chapter selection.
            return null
        }

        override fun onBookEnd(map: Map<String, Any?>) {

        }

        override fun isDelegateBackPressed(): Boolean {
            // Always false; onBackPressed below has an empty body.
            return false
        }

        override fun onBackPressed(
            context: Activity,
            story: NovStory,
            callback: INovReaderListener.INovBackCallback
        ) {

        }
    }

    /**
     * Only one callback is held; a later setReaderCallback replaces the earlier one.
     */
    private var readerCallback: ReaderCallback? = null

    fun setReaderCallback(readerCallback: ReaderCallback) {
        this.readerCallback = readerCallback
    }

    interface ReaderCallback {
        fun onEnter()
        fun onPageChange(map: Map<String, Any?>?)
        fun exit()
    }

    fun destroy() {
        // Nulling after destroy makes a second call a no-op; a detail opened with loadNovDetail is
        // not held here.
        novWidget?.destroy()
        novWidget = null
    }
}
