/*
 * Hosts a full-screen short-drama player. onCreate reads a TurboDrama from the launching intent
 * and may place a shared custom overlay view; initDrama then starts the drama SDK if needed, and
 * createWidget mounts the widget's fragment. DramaUnlockListener handles locked episodes by
 * confirming an ad unlock, then loading and showing a rewarded video whose outcome goes to both
 * the SDK callback and the external unlock callback. djxWidget is state shared with that listener,
 * which reads it to move the page back after a failed ad. Playback events are forwarded to
 * CtTemp.dramaListener.
 */
package com.evlavio.csj.ct.ui

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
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
import com.gyf.immersionbar.ImmersionBar
import com.evlavio.csj.ct.CtTemp
import com.evlavio.csj.ct.R
import com.evlavio.csj.ct.TurboCsj
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.evlavio.csj.ct.callback.MyDramaUnlockListener
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.csj.ct.databinding.ActivityDramaDetailBinding
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.main.TurboLog

class TurboDramaDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDramaDetailBinding

    private var mActivity: AppCompatActivity? = null

    /**
     * Stays null until createWidget gets a widget from DjxHolder. While it is null, the ad
     * callbacks' page rollback does nothing.
     */
    var djxWidget: IDJXWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(false).init()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drama_detail)
        mActivity = this
        // A missing extra ends setup here, so neither the custom view nor the widget is created.
        // An extra of another type would throw at the cast.
        val drama = intent.getSerializableExtra("drama") as TurboDrama? ?: return
        // The custom view comes from CtTemp and may still sit in an earlier screen's container. A
        // view can have only one parent, so that parent is emptied before addView.
        if (CtTemp.customView != null){
            (CtTemp.customView?.parent as ViewGroup?)?.removeAllViews()

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val customUILocation = CtTemp.customUILocation

            // The holder wraps its content, so gravity and margins from CtTemp.customUILocation
            // decide where the overlay sits within its parent.
            layoutParams.gravity = customUILocation.gravity
            layoutParams.setMargins(
                customUILocation.left,customUILocation.top,
                customUILocation.right,customUILocation.bottom
            )
            binding.flUserContent.layoutParams = layoutParams
            binding.flUserContent.addView(CtTemp.customView)
        }

        initDrama(drama)
    }

    /**
     * This is an inner class so its ad callbacks can reach the activity's djxWidget.
     */
    inner class DramaUnlockListener(
        mActivity: Activity,
        codeId: String,
        userId: String?,
        userData: String?,
        unlock: DJXUnlockCallback?
    ) :
        MyDramaUnlockListener(mActivity, codeId, userId, userData, unlock) {
        /**
         * Reset by each unlockFlowStart and set only by a valid onRewardArrived. onAdClose reads
         * it to choose between silence and the failure path.
         */
        var rewardArrived = false
        /**
         * Guards against overlapping ad loads. It is cleared on load error, video error, skip,
         * close, valid reward and unlockFlowEnd.
         */
        var showingCustomAd = false
        /**
         * Records the network name of the ad that was shown. It is empty if no mediation info was
         * present.
         */
        var sdkName = ""

        override fun unlockFlowStart(
            drama: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            extra: Map<String, Any>?
        ) {
            // Starts the ad SDK again when it is not ready, since showCustomAd may need it later
            // in this flow.
            if (!TTAdSdk.isSdkReady()){
                TurboCsj.init(TurboCsj.application,TurboCsj.appId)
            }

            (extra?.toMutableMap() ?: mutableMapOf()).also { map ->
                CtTemp.dramaListener?.onVideoPause(map)
            }

            rewardArrived = false
           TurboLog.e("\u77ed\u5267 unlockFlowStart")
            // Confirms at once with the ad method and the set count from TurboCsjConfig. No user
            // prompt runs between the start of the flow and the ad request.
            callback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id, TurboCsjConfig.DJX_LOCK_SET,
                    DJXDramaUnlockMethod.METHOD_AD, false
                )
            )
        }

        override fun unlockFlowEnd(
            drama: DJXDrama,
            errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
            extra: Map<String, Any?>?
        ) {
            // Clears the guard even when no ad callback ran, such as after a null ad load, so the
            // next flow can request an ad.
            showingCustomAd = false
        }

        override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
            // A second request made while an ad is loading or showing is dropped without calling
            // the callback.
            if (showingCustomAd) {
                return
            }

            showingCustomAd = true
            // userData falls back to an empty string, so the extra object is always set.
            val mediationAdSlot = MediationAdSlot.Builder()
                .setExtraObject("gromoreExtra", userData ?: "")
                .setExtraObject("show_adn_load_error_detail", true)

                .build()

            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(userId ?: "")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(mediationAdSlot).setAdLoadType(TTAdLoadType.LOAD).build()


            TTAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                // A load failure fails both the SDK callback and the external unlock. A null
                // message is replaced by a fixed text.
                override fun onError(code: Int, message: String?) {
                    TurboLog.e("\u77ed\u5267 loadRewardVideoAd ->onError code=$code,msg=$message")
                    showingCustomAd = false
                    callback.onError()
                    unlock?.unlockError(code, message ?: "\u52a0\u8f7d\u5e7f\u544aonError")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                }

                override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
                    // A null ad shows nothing and fires no callback, so showingCustomAd stays true
                    // until unlockFlowEnd clears it.
                    rewardVideoAd?.let {
                        it.rewardAdInteractionListener = object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            /** Set by onVideoError, which reports the failure itself: a close that follows reports nothing more. */
                            private var videoError = false

                            // Reports the eCPM of the ad that was shown. If mediation info is
                            // missing, an empty string is passed.
                            override fun onAdShow() {
                                val mediationManager = it.mediationManager
                                sdkName = mediationManager?.showEcpm?.sdkName ?: ""
                                val ecpm = mediationManager?.showEcpm?.ecpm ?: ""
                                callback.onShow(ecpm)
                            }

                            override fun onAdVideoBarClick() {

                            }

                            override fun onAdClose() {
                                showingCustomAd = false
                                if (!rewardArrived && !videoError) {
                                    callback.onRewardVerify(DJXRewardAdResult(false))
                                    unlock?.unlockError(0, "\u89e3\u9501\u5931\u8d25\uff0c\u5956\u52b1\u672a\u9886\u53d6\u6210\u529f")

                                    // Reward not earned: go back two pages
                                    val position = (djxWidget?.getCurrentDramaIndex() ?: 2) - 2

                                        // Sends the viewer two episodes back, for example from
                                        // index 5 to page 3. Index 1 yields -1, and the fallback
                                        // of 2 yields 0, but with no widget the call is skipped
                                        // anyway.
                                        djxWidget?.setCurrentPage(position)
                                }

                            }

                            override fun onVideoComplete() {
                            }

                            // Reports failure only to the SDK callback, not to the external
                            // unlock. The flag keeps a later onAdClose from reporting the failure
                            // again.
                            override fun onVideoError() {
                                showingCustomAd = false
                                videoError = true
                                callback.onRewardVerify(DJXRewardAdResult(false))
                                val position = (djxWidget?.getCurrentDramaIndex() ?: 2) - 2
                                djxWidget?.setCurrentPage(position)
                            }

                            // Left empty on purpose: success is decided only by onRewardArrived.
                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String,
                                errorCode: Int,
                                errorMsg: String
                            ) {

                            }


                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                extraInfo: Bundle
                            ) {
                                // An invalid reward unlocks nothing: the close that follows takes
                                // the failure path.
                                if (!isRewardValid) return
                                // Only a valid reward reaches this point.
                                TurboLog.d("\u77ed\u5267 onRewardArrived \u89e3\u9501\u6210\u529f")
                                showingCustomAd = false
                                // Set before the ad closes, so onAdClose skips the failure report
                                // and page rollback once a valid reward has arrived.
                                rewardArrived = true
                                callback.onRewardVerify(DJXRewardAdResult(true))
                                // The external callback hears of success here, while the ad may
                                // still be on screen.
                                unlock?.unlockSuccess()
                            }

                            override fun onSkippedVideo() {
                                // A skip only clears the guard. The close that follows still
                                // decides the outcome from rewardArrived.
                                showingCustomAd = false
                            }

                        }
                        // The listener is attached before showing, so no event from the ad is
                        // missed.
                        it.showRewardVideoAd(mActivity)
                    }
                }

                override fun onRewardVideoCached() {

                }
            })
        }


    }

    /**
     * Takes the ad code, user and callbacks from CtTemp.unlockListener. When that is absent, the
     * code id is empty and the other values are null.
     */
    private fun initDrama(drama: TurboDrama) {
        val unlockListener = DramaUnlockListener(
            this,
            CtTemp.unlockListener?.codeId ?: "",
            CtTemp.unlockListener?.userId,
            CtTemp.unlockListener?.userData,
            CtTemp.unlockListener?.unlock
        )

        if (DJXSdk.isStartSuccess()){
            createWidget(drama,unlockListener)
        }else{
            // If the SDK fails to start, no widget is created and the screen stays empty.
            DjxHolder.init(TurboCsj.application, TurboCsj.appId){success, _ ->
                if (success){
                    createWidget(drama,unlockListener)
                }
            }
        }
    }

    private fun createWidget(
        drama: TurboDrama,
        unlockListener: DramaUnlockListener
    ) {

        // The lambda finishes this activity whenever DjxHolder invokes it. Playback events go
        // through dramaListener, which is already set up because property initializers run before
        // onCreate.
        djxWidget = DjxHolder.loadDramaDrawDetail2(
            drama,
                {
                    finish()
                },
                unlockListener,
                dramaListener
            )
        if (djxWidget != null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fl_container, djxWidget!!.fragment)
                // The commit runs synchronously so the fragment is attached right away. It
                // tolerates state loss because this may run from the asynchronous init callback
                // after state was saved.
                commitNowAllowingStateLoss()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Tells the player fragment it is hidden while the activity is paused, and lets the screen
        // sleep again.
        djxWidget?.fragment?.onHiddenChanged(true)
        keepScreenLongLight(false)
    }

    override fun onResume() {
        super.onResume()
        // Marks the fragment visible again and keeps the screen on while playing.
        djxWidget?.fragment?.onHiddenChanged(false)
        keepScreenLongLight(true)
    }
    protected fun keepScreenLongLight(isOpenLight: Boolean) {
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the widget. It is null if setup stopped early.
        djxWidget?.destroy()
        // Lets go of the shared custom view, so it keeps no hold on this screen.
        binding.flUserContent.removeAllViews()
        // Tells the external listener that playback ended, even when no video ever played.
        CtTemp.dramaListener?.onVideoClose()
    }


    /**
     * Relays widget playback events to CtTemp.dramaListener. Continue is reported as play, so the
     * external side sees one event for both starting and resuming.
     */
    private val dramaListener = object : IDJXDramaListener(){

        override fun onDJXVideoPlay(params: MutableMap<String, Any>) {
            super.onDJXVideoPlay(params)

            CtTemp.dramaListener?.onVideoPlay(params)
        }

        override fun onDJXVideoContinue(params: MutableMap<String, Any>) {
            super.onDJXVideoContinue(params)
            CtTemp.dramaListener?.onVideoPlay(params)
        }

        override fun onDJXVideoPause(params: MutableMap<String, Any>) {
            super.onDJXVideoPause(params)
            CtTemp.dramaListener?.onVideoPause(params)
        }
    }
}
