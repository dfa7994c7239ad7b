/*
 * Loads short-drama screens from DJXSdk into a host container and unlocks locked episodes by
 * showing a rewarded video ad. Each public loader first builds a DramaUnlockListener. If DJXSdk
 * reports a successful start, it creates the widget at once; otherwise it runs DjxHolder.init and
 * creates the widget in the init callback. Widgets built here are kept in three fields so that
 * onPause, onResume and destroy can reach their fragments. Play, pause and close events, and
 * custom views, pass through CtTemp to the listener set with setDramaListener. During an unlock,
 * unlockFlowStart confirms an ad unlock, showCustomAd loads and plays the reward ad, and the ad
 * callbacks report the result to the SDK and to the caller's DJXUnlockCallback.
 */
package com.evlavio.csj.ct

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.evlavio.csj.ct.bean.Location
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXDramaListener
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.evlavio.csj.ct.callback.MyDramaUnlockListener
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.csj.ct.fragment.DJXHomeFragment
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.main.TurboLog

/**
 * 抖短内容服务，通过 DjxService.obtain() 获取实例
 */


class DjxService private constructor() {

    /**
     * Home widget built by loadDramaHomePage2. loadDramaHomePage adds a DJXHomeFragment instead
     * and leaves this field untouched, so lifecycle forwarding and destroy never reach that
     * fragment.
     */
    private var djxHomeWidget: IDJXWidget? = null
    /**
     * Feed widget from loadDJ. The unlock listener also reads it to move the page back when an
     * unlock fails.
     */
    private var djxFlowWidget: IDJXWidget? = null
    /**
     * Detail widget from loadDJDetail or loadDJById. Each new load overwrites the reference, and
     * the unlock listener moves its page back on a failed unlock.
     */
    private var djxDetailWidget: IDJXWidget? = null

    /**
     * Shows the home widget in containerViewId. The unlock listener is built before the SDK check
     * so both branches share it. When the SDK has not started, creation runs inside the
     * DjxHolder.init callback, whose two arguments are ignored, so the widget is built whenever
     * that callback fires.
     */
    fun loadDramaHomePage2(
        activity: FragmentActivity,
        fm: FragmentManager,
        containerViewId: Int,
        codeId: String,
        unlockCallback: DJXUnlockCallback? = null,
        userId: String? = "",
        userData: String? = ""
    ) {
        val unlockListener = DramaUnlockListener(activity, codeId, userId, userData, unlockCallback)
        if (DJXSdk.isStartSuccess()) {
            createDjxHomeWidget(fm, containerViewId, unlockListener)
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                createDjxHomeWidget(fm, containerViewId, unlockListener)
            }
        }
    }

    /**
     * Variant that hands the unlock listener to DJXHomeFragment through CtTemp rather than as an
     * argument. The fragment is not stored in djxHomeWidget.
     */
    fun loadDramaHomePage(
        activity: Activity,
        fm: FragmentManager,
        containerViewId: Int,
        codeId: String,
        unlockCallback: DJXUnlockCallback? = null,
        userId: String? = "",
        userData: String? = ""
    ) {
        val unlockListener = DramaUnlockListener(activity, codeId, userId, userData, unlockCallback)
        // The fragment gets no listener argument, so the listener is left in CtTemp before the
        // commit, replacing any listener from an earlier call.
        CtTemp.unlockListener = unlockListener
        if (DJXSdk.isStartSuccess()) {
            try {
                val transaction: FragmentTransaction = fm.beginTransaction()
                val df = DJXHomeFragment()
                transaction.replace(containerViewId, df)
                // commitNowAllowingStateLoss runs the replace synchronously and does not throw if
                // the activity has already saved its state. Any other failure is logged and
                // swallowed.
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                TurboLog.e("加载短剧异常；" + e.message)
            }
        } else {
            // Same fragment setup, deferred until DjxHolder.init calls back.
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                try {
                    val transaction: FragmentTransaction = fm.beginTransaction()
                    val df = DJXHomeFragment()
                    transaction.replace(containerViewId, df)
                    transaction.commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    TurboLog.e("加载短剧异常；" + e.message)
                }
            }
        }
    }

    /**
     * Shows the drama feed. The feed gets both the drama listener and the draw listener, so its
     * play, pause and close events reach CtTemp.dramaListener.
     */
    fun loadDJ(
        activity: Activity,
        fm: FragmentManager,
        containerViewId: Int,
        codeId: String,
        unlockCallback: DJXUnlockCallback? = null,
        userId: String? = "",
        userData: String? = ""
    ) {
        val unlockListener = DramaUnlockListener(activity, codeId, userId, userData, unlockCallback)
        if (DJXSdk.isStartSuccess()) {
            createFlowWidget(fm, containerViewId, unlockListener)
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                createFlowWidget(fm, containerViewId, unlockListener)
            }
        }
    }

    /**
     * Opens the detail view for a TurboDrama the caller already has, so no lookup by id is needed
     * before the widget is built.
     */
    fun loadDJDetail(drama: TurboDrama, activity: Activity, fm: FragmentManager, containerViewId: Int, codeId: String, unlockCallback: DJXUnlockCallback? = null, userId: String? = "", userData: String? = "") {
        val unlockListener = DramaUnlockListener(activity, codeId, userId, userData, unlockCallback)
        if (DJXSdk.isStartSuccess()) {
            // The lambda is the close action given to the widget: it finishes the whole host
            // activity, not only the fragment.
            djxDetailWidget = DjxHolder.loadDramaDrawDetail2(drama, {
                activity.finish()
            }, unlockListener, dramaDetailListener)
            // A null widget leaves the container untouched.
            djxDetailWidget?.also {
                val transaction = fm.beginTransaction()
                transaction.replace(containerViewId, it.fragment)
                transaction.commitNowAllowingStateLoss()
            }
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                djxDetailWidget = DjxHolder.loadDramaDrawDetail2(drama, {
                    activity.finish()
                }, unlockListener, dramaDetailListener)
                djxDetailWidget?.also {
                    val transaction = fm.beginTransaction()
                    transaction.replace(containerViewId, it.fragment)
                    transaction.commitNowAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Older path that first resolves the drama by id through DjxHolder.getDjDetail, which adds a
     * request before the widget can be built. The named replacement takes a TurboDrama instead.
     */
    @Deprecated("Optimize the loading speed",  replaceWith = ReplaceWith("djxService.loadDJDetail(drama, activity, containerViewId, codeId, unlockCallback, userId, userData)", "com.evlavio.csj.ct.DjxService"))
    fun loadDJById(dxId: Long, activity: FragmentActivity, containerViewId: Int, codeId: String, unlockCallback: DJXUnlockCallback? = null, userId: String? = "", userData: String? = "") {
        val unlockListener = DramaUnlockListener(activity, codeId, userId, userData, unlockCallback)
        if (DJXSdk.isStartSuccess()) {
            createDetailWidget(dxId, activity, containerViewId, unlockListener)
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                createDetailWidget(dxId, activity, containerViewId, unlockListener)
            }
        }
    }

    /**
     * Builds the home widget and swaps its fragment into the container. Exceptions are printed and
     * not rethrown.
     */
    private fun createDjxHomeWidget(fm: FragmentManager, containerViewId: Int, unlockListener: IDJXDramaUnlockListener) {
        try {
            djxHomeWidget = DjxHolder.loadDramaHome(unlockListener)
            djxHomeWidget?.also {
                val transaction = fm.beginTransaction()
                transaction.replace(containerViewId, it.fragment)
                transaction.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the feed widget with the unlock, drama and draw listeners attached. Exceptions are
     * printed and not rethrown.
     */
    private fun createFlowWidget(fm: FragmentManager, containerViewId: Int, unlockListener: IDJXDramaUnlockListener) {
        try {
            djxFlowWidget = DjxHolder.loadDramaDraw(unlockListener, dramaDetailListener, drawListener)
            djxFlowWidget?.also {
                val transaction = fm.beginTransaction()
                transaction.replace(containerViewId, it.fragment)
                transaction.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The widget is built inside the getDjDetail callback, so the transaction uses the activity's
     * supportFragmentManager at the time that callback runs.
     */
    private fun createDetailWidget(djxId: Long, activity: FragmentActivity, containerViewId: Int, unlockListener: IDJXDramaUnlockListener) {
        try {
            DjxHolder.getDjDetail(djxId) { result ->
                djxDetailWidget = DjxHolder.loadDramaDrawDetail(result, {
                    activity.finish()
                }, unlockListener, dramaDetailListener)
                djxDetailWidget?.also {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(containerViewId, it.fragment)
                    transaction.commitNowAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stored in CtTemp, where the draw and drama listeners and unlockFlowStart read it. A later
     * call replaces the earlier listener.
     */
    fun setDramaListener(dramaListener: DJXDramaListener) {
        CtTemp.dramaListener = dramaListener
    }

    /**
     * Only records the view and its location in CtTemp; nothing in this class attaches the view.
     */
    fun addCustomView(view: View, location: Location) {
        CtTemp.customView = view
        CtTemp.customUILocation = location
    }

    /**
     * 获取短剧追剧记录
     * @param page Int 当前页码
     * @param pageSize Int 每页大小
     * @param success Function1<List<TurboDrama>, Unit>  返回追剧数据列表
     * @param error Function2<Int, String, Unit>? 加载短剧抛出错误异常
     */
    fun getDJFavorList(page: Int = 0, pageSize: Int = 20, success: (MutableList<TurboDrama>) -> Unit, error: ((Int, String) -> Unit)? = null) {
        // Adapts the two lambdas to DJXFavorCallback. When error is null, failures are dropped
        // without notice.
        val favorCallback = object : DJXFavorCallback {
            override fun success(list: MutableList<TurboDrama>) {
                success.invoke(list)
            }

            override fun error(code: Int, message: String) {
                error?.invoke(code, message)
            }
        }

        // page and pageSize pass through unchanged, so paging rules are those of DjxHolder.
        if (DJXSdk.isStartSuccess()) {
            DjxHolder.getFavorList(page, pageSize, favorCallback)
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                DjxHolder.getFavorList(page, pageSize, favorCallback)
            }
        }
    }

    /**
     * 获取短剧播放历史
     * @param page Int 当前页码
     * @param pageSize Int 每页大小
     * @param success Function1<List<TurboDrama>, Unit> 返回播放历史数据列表
     * @param error Function2<Int, String, Unit>? 加载短剧抛出错误异常
     */
    fun getDJHistoryList(page: Int = 0, pageSize: Int = 20, success: (MutableList<TurboDrama>) -> Unit, error: ((Int, String) -> Unit)? = null) {
        // Reuses DJXFavorCallback for history results, since both lists arrive as
        // MutableList<TurboDrama>.
        val favorCallback = object : DJXFavorCallback {
            override fun success(list: MutableList<TurboDrama>) {
                success.invoke(list)
            }

            override fun error(code: Int, message: String) {
                error?.invoke(code, message)
            }
        }

        if (DJXSdk.isStartSuccess()) {
            DjxHolder.getDramaHistory(page, pageSize, favorCallback)
        } else {
            DjxHolder.init(TurboCsj.application, TurboCsj.appId) { _, _ ->
                DjxHolder.getDramaHistory(page, pageSize, favorCallback)
            }
        }
    }

    /**
     * The host must call this from its own onPause. Each widget fragment is paused directly, and
     * null widgets or fragments are skipped.
     */
    fun onPause() {
        djxHomeWidget?.fragment?.onPause()
        djxDetailWidget?.fragment?.onPause()
        djxFlowWidget?.fragment?.onPause()
    }

    /**
     * The host must call this from its own onResume. Fragments are resumed in the same order as
     * onPause, skipping nulls.
     */
    fun onResume() {
        djxHomeWidget?.fragment?.onResume()
        djxDetailWidget?.fragment?.onResume()
        djxFlowWidget?.fragment?.onResume()
    }

    /**
     * Destroys each widget and clears its field, so a second call, or onPause and onResume
     * afterwards, does nothing.
     */
    fun destroy() {
        djxHomeWidget?.destroy()
        djxHomeWidget = null
        djxFlowWidget?.destroy()
        djxFlowWidget = null
        djxDetailWidget?.destroy()
        djxDetailWidget = null
    }

    interface RewardCallback {
        fun onRewardSuccess()
        fun onRewardError(message: String)
    }

    /**
     * Unlock listener that pays for an episode with a rewarded video. As an inner class it reads
     * the service's detail and feed widgets so it can step them back on failure. State is kept per
     * listener: showingCustomAd blocks a second ad while one is in flight, rewardArrived records a
     * valid reward for the current flow, and sdkName holds the network name reported when the ad
     * shows.
     */
    inner class DramaUnlockListener(
        mActivity: Activity,
        codeId: String,
        userId: String?,
        userData: String?,
        unlock: DJXUnlockCallback?
    ) : MyDramaUnlockListener(mActivity, codeId, userId, userData, unlock) {

        private var rewardArrived = false
        private var showingCustomAd = false
        private var sdkName = ""

        override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {

            // Re-entry guard: a request while an ad is loading or on screen is ignored without
            // calling back. Load error, close, video error, a valid reward, skip and unlockFlowEnd
            // clear it. If the load delivers a null ad, nothing shows and only unlockFlowEnd
            // clears it.
            if (showingCustomAd) return
            showingCustomAd = true

            //Gromore扩展参数设置
            val mediationAdSlot = MediationAdSlot.Builder()
                .setExtraObject("gromoreExtra", userData ?: "")
                .setExtraObject("show_adn_load_error_detail", true)
                .build()

            // codeId selects the ad slot, a null userId becomes an empty string, and the ad is
            // requested in vertical orientation.
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(userId ?: "")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(mediationAdSlot)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()

            // The ad is loaded and shown against mActivity, the activity the listener was built
            // with.
            TTAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {

                // A load failure ends the flow. The flag is cleared so another unlock can start,
                // the SDK is told through callback.onError, and the caller gets the code, with a
                // fallback message when the ad gives none.
                override fun onError(code: Int, message: String?) {
                    TurboLog.e("短剧 loadRewardVideoAd ->onError code=$code,msg=$message")
                    showingCustomAd = false
                    callback.onError()
                    unlock?.unlockError(code, message ?: "加载广告onError")
                }

                override fun onRewardVideoCached() {

                }

                override fun onRewardVideoCached(mttRewardVideoAd: TTRewardVideoAd?) {
                }

                // The interaction listener is attached before showRewardVideoAd, so callbacks from
                // the showing ad reach it.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    ad?.apply {
                        setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                            /** Set by onVideoError, which reports the failure itself: a close that follows reports nothing more. */
                            private var videoError = false

                            // Reads the network name and eCPM of the shown ad from the mediation
                            // manager, using empty strings when any part is missing, and passes
                            // the eCPM to the SDK.
                            override fun onAdShow() {
                                sdkName = mediationManager?.showEcpm?.sdkName ?: ""
                                val ecpm = mediationManager?.showEcpm?.ecpm ?: ""
                                callback.onShow(ecpm)
                            }

                            override fun onAdVideoBarClick() {

                            }

                            override fun onAdClose() {
                                showingCustomAd = false
                                // A close counts as a failed unlock only when no valid reward has
                                // arrived and no video error has reported the failure already. The
                                // reward flag is reset in unlockFlowStart, so each unlock flow
                                // starts unrewarded.
                                if (!rewardArrived && !videoError) {
                                    callback.onRewardVerify(DJXRewardAdResult(false))
                                    unlock?.unlockError(0, "解锁失败，奖励未领取成功")
                                    if (djxDetailWidget != null) {
                                        // A null index falls back to 2, so the page becomes 0.
                                        // With index 5 the widget moves to page 3.
                                        var currentIndex = djxDetailWidget?.currentDramaIndex ?: 2
                                        djxDetailWidget?.setCurrentPage(currentIndex - 2)
                                    }
                                    if (djxFlowWidget != null) {
                                        var currentIndex = djxFlowWidget?.currentDramaIndex ?: 2
                                        djxFlowWidget?.setCurrentPage(currentIndex - 2)
                                    }

                                }
                            }

                            override fun onVideoComplete() {
                            }

                            // Reports the failed reward to the SDK and steps the pages back the
                            // same way as a close, but does not call unlockError.
                            override fun onVideoError() {
                                showingCustomAd = false
                                videoError = true
                                callback.onRewardVerify(DJXRewardAdResult(false))
                                if (djxDetailWidget != null) {
                                    var currentIndex = djxDetailWidget?.currentDramaIndex ?: 2
                                    djxDetailWidget?.setCurrentPage(currentIndex - 2)
                                }
                                if (djxFlowWidget != null) {
                                    var currentIndex = djxFlowWidget?.currentDramaIndex ?: 2
                                    djxFlowWidget?.setCurrentPage(currentIndex - 2)
                                }
                            }

                            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                                // An invalid reward unlocks nothing: the close that follows takes
                                // the failure path.
                                if (!isRewardValid) return
                                TurboLog.d("短剧 onRewardArrived 解锁成功")
                                showingCustomAd = false
                                // Marks the flow as rewarded so the close that follows reports
                                // nothing more, then tells the SDK and the caller that the unlock
                                // succeeded.
                                rewardArrived = true
                                callback.onRewardVerify(DJXRewardAdResult(true))
                                unlock?.unlockSuccess()
                            }

                            // A skip only clears the guard; the close that follows decides the
                            // outcome from rewardArrived.
                            override fun onSkippedVideo() {
                                showingCustomAd = false
                            }

                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String,
                                errorCode: Int,
                                errorMsg: String)
                            {
                            }

                        })

                        showRewardVideoAd(mActivity)
                    }
                }
            })

        }

        /**
         * Called by the SDK when a locked episode is reached. It sends a pause through
         * CtTemp.dramaListener with a mutable copy of params, empty when params is null. It then
         * resets rewardArrived for this flow and confirms an ad unlock for the drama's id with
         * TurboCsjConfig.DJX_LOCK_SET.
         */
        override fun unlockFlowStart(drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, params: Map<String, Any>?) {
            val localParams = params?.toMutableMap() ?: mutableMapOf()
            CtTemp.dramaListener?.onVideoPause(localParams)
            rewardArrived = false
            TurboLog.e("短剧 unlockFlowStart")
            val unlockInfo = DJXDramaUnlockInfo(
                drama.id,
                TurboCsjConfig.DJX_LOCK_SET,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
            callback.onConfirm(unlockInfo)
        }

        /**
         * errCode and params are not inspected, so ending the flow for any reason re-enables
         * showCustomAd.
         */
        override fun unlockFlowEnd(drama: DJXDrama, errCode: IDJXDramaUnlockListener.UnlockErrorStatus?, params: Map<String, Any>?) {
            // showingCustomAd置为false，表示不在广告流程中，允许再次触发广告流程
            showingCustomAd = false
        }
    }


    /**
     * Forwards feed events to CtTemp.dramaListener after the default handling. A continue is
     * reported as onVideoPlay, and nothing is sent when no listener is set.
     */
    private val drawListener = object : IDJXDrawListener() {
        override fun onDJXClose() {
            super.onDJXClose()
            CtTemp.dramaListener?.onVideoClose()
        }

        override fun onDJXVideoPlay(map: MutableMap<String, Any>) {
            super.onDJXVideoPlay(map)
            CtTemp.dramaListener?.onVideoPlay(map)
        }

        override fun onDJXVideoContinue(map: MutableMap<String, Any>) {
            super.onDJXVideoContinue(map)
            CtTemp.dramaListener?.onVideoPlay(map)
        }

        override fun onDJXVideoPause(map: MutableMap<String, Any>) {
            super.onDJXVideoPause(map)
            CtTemp.dramaListener?.onVideoPause(map)
        }
    }
    /**
     * Same forwarding for drama events, given to the feed and detail widgets as their drama
     * listener.
     */
    private val dramaDetailListener = object : IDJXDramaListener() {
        override fun onDJXClose() {
            super.onDJXClose()
            CtTemp.dramaListener?.onVideoClose()
        }

        override fun onDJXVideoPlay(map: MutableMap<String, Any>) {
            super.onDJXVideoPlay(map)
            CtTemp.dramaListener?.onVideoPlay(map)
        }

        override fun onDJXVideoContinue(map: MutableMap<String, Any>) {
            super.onDJXVideoContinue(map)
            CtTemp.dramaListener?.onVideoPlay(map)
        }

        override fun onDJXVideoPause(map: MutableMap<String, Any>) {
            super.onDJXVideoPause(map)
            CtTemp.dramaListener?.onVideoPause(map)
        }
    }

    companion object {
        /**
         * Each call returns a new instance with its own widget fields, so lifecycle calls must go
         * to the instance that loaded the widgets. The values written to CtTemp are not held per
         * instance.
         */
        @JvmStatic
        fun obtain() = DjxService()
    }

}
