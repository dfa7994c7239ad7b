/*
 * Hosts a short-drama player screen. The drama arrives as an intent extra, and a player widget's
 * fragment fills the container. An optional reward badge counts down watch time: playback events
 * from dramaListener start and pause a main-thread Handler that ticks once a second through run().
 * Each tick lowers both a per-episode allowance and a 60-step countdown, and posts UPDATE_TIME
 * messages that redraw the progress bar. Locked episodes are unlocked by the nested
 * DramaUnlockListener, which shows a rewarded video ad and reports the outcome to the player and
 * to CtTemp's unlock callback.
 */
package com.evlavio.csj.ct.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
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

/**
 * Implements Runnable itself so the same instance can be posted to mHandler, and removed from it,
 * as the repeating timer task.
 */
class TurboDramaDetailActivity2 : AppCompatActivity(), Runnable {
    companion object {
        private const val UPDATE_TIME = 0
        private const val REWARD_SUCCESS = 1
    }

    private lateinit var binding: ActivityDramaDetailBinding
    private var djxWidget: IDJXWidget? = null
    /**
     * Set by pause events and by onDestroy; while true, run() keeps rescheduling itself but does
     * not count down.
     */
    private var isPause = false
    private var mActivity: AppCompatActivity? = null
    private var mHandler: Handler? = null
    /**
     * Gates both the countdown and the creation of the handler; it is read from
     * CtTemp.enabledReward once the widget exists and changed later through enabledReward.
     */
    private var showReward = false
    /**
     * Episode group ids already seen on this screen; only the first play of an id refills
     * currentUsableTime, so replaying an episode adds no watch time.
     */
    private var ids = mutableListOf<String>()

    // 可用时间
    private var currentUsableTime = 10
    private var rewardImageResource = -1
    // 实时倒计时时长
    private var duration = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(false).init()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drama_detail)
        mActivity = this

        // Without a TurboDrama extra the screen returns before any listener, player or custom view
        // is set up, leaving an empty layout.
        val drama = intent.getSerializableExtra("drama") as TurboDrama? ?: return
        initDrama(drama)
        setListeners()
        CtTemp.customView?.let {
            // The shared custom view may still be attached elsewhere; a view can have only one
            // parent, so its old parent is emptied before it is added here.
            it.parent?.let { parent ->
                (parent as ViewGroup).removeAllViews()
            }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            val location = CtTemp.customUILocation
            layoutParams.gravity = location.gravity
            layoutParams.setMargins(
                location.left, location.top, location.right, location.bottom
            )
            // The gravity and margins from CtTemp.customUILocation go on the wrapping
            // flUserContent holder, so the custom view is placed by moving its container.
            binding.flUserContent.layoutParams = layoutParams
            binding.flUserContent.addView(CtTemp.customView)
        }
    }

    /**
     * Places the reward badge, registers the toggle block with CtTemp, builds the unlock listener
     * from CtTemp.unlockListener, and creates the player once the drama SDK has started.
     */
    private fun initDrama(drama: TurboDrama) {
        // 设置奖励控件的位置
        val layoutParams = binding.flRewardContainer.layoutParams as FrameLayout.LayoutParams
        val location = CtTemp.djxRewardLocation
        layoutParams.gravity = location.gravity
        layoutParams.setMargins(location.left, location.top, location.right, location.bottom)
        binding.flRewardContainer.layoutParams = layoutParams

        // Lets outside code show or hide the badge; each call also restarts the countdown at 60
        // with a 10-step allowance.
        CtTemp.setEnabledRewardBlock { enable ->
            enabledReward(enable)
        }

        val djxUnlockListener = CtTemp.unlockListener
        // 短剧解锁监听
        val unlockListener = DramaUnlockListener(
            this,
            djxUnlockListener?.codeId ?: "",
            djxUnlockListener?.userId,
            djxUnlockListener?.userData,
            djxUnlockListener?.unlock
        )

        if (DJXSdk.isStartSuccess()) {
            createWidget(drama, unlockListener)
        } else {
            // When the SDK has not started, creation waits for the init callback; on failure no
            // widget is created and the container stays empty.
            DjxHolder.init(
                TurboCsj.application, TurboCsj.appId
            ) { success, errorMsg ->
                if (success) {
                    createWidget(drama, unlockListener)
                }
            }
        }
    }


    private fun createWidget(
        drama: TurboDrama,
        unlockListener: DramaUnlockListener
    ) {
        // 创建短剧详情页
        djxWidget = DjxHolder.loadDramaDrawDetail2(
            drama,
            { finish() },
            unlockListener,
            dramaListener
        )

        if (djxWidget != null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, djxWidget!!.fragment)
                // Commits synchronously and tolerates saved state, so the fragment is attached
                // even when the init callback arrives late.
                commitNowAllowingStateLoss()
            }
            // The reward flag is read only once a widget exists; with no widget, showReward stays
            // false and no timer starts.
            this.showReward = CtTemp.enabledReward
        }
    }

    private fun setListeners() {
        binding.flRewardContainer.setOnClickListener {
            getReward()
        }
    }

    // 点击领取奖励
    private fun getReward() {
        // duration reaches 0 only after 60 counted seconds; at any positive value, or at -1 after
        // a claim, the click is refused with an error callback.
        if (duration != 0) {
            CtTemp.rewardCallback?.onRewardError("当前还未到领取时间")
            return
        }
        // enabledReward(false) hides the badge and clears showReward, but it also restores 60 and
        // 10. The next two lines overwrite those values, so the countdown stays stopped and later
        // clicks are refused until enabledReward is called again.
        enabledReward(false)
        currentUsableTime = 0
        duration = -1

        // If no video has played yet, mHandler is null and the message is dropped; the handler
        // ignores obj for REWARD_SUCCESS and just clears the bar and label.
        val message = Message()
        message.what = REWARD_SUCCESS
        message.obj = "0s"
        mHandler?.sendMessage(message)
        CtTemp.rewardCallback?.onRewardSuccess()
    }

    private fun enabledReward(showReward: Boolean) {
        duration = 60
        currentUsableTime = 10
        this.showReward = showReward
        binding.flRewardContainer.visibility = if (showReward) View.VISIBLE else View.GONE
    }

    // 初始化handler,用于处理奖励时间逻辑
    private fun initHandler() {
        if (showReward) {
            binding.flRewardContainer.visibility = View.VISIBLE
        } else {
            binding.flRewardContainer.visibility = View.GONE
        }
        // Drops the earlier handler's pending run() before replacing it, so the old chain of posts
        // stops ticking.
        if (mHandler != null) {
            mHandler?.removeCallbacks(this)
            mHandler = null
        }
        mHandler = Handler(Looper.getMainLooper()) {
            when (it.what) {
                UPDATE_TIME -> {
                    val remainingTime = it.obj as Int
                    // Progress equals the seconds counted: with 45 remaining the bar shows 15, and
                    // at 0 it shows 60 and the label switches to the claim text.
                    binding.progressBar.progress = 60 - remainingTime
                    binding.tvTime.text = if (remainingTime < 1) "领取" else "${remainingTime}s"

                }
                REWARD_SUCCESS -> {
                    binding.progressBar.progress = 0f
                    binding.tvTime.text = ""
                }
            }
            return@Handler false
        }
        // The first tick comes 2 seconds after the first play; run() then re-posts itself every
        // second.
        mHandler?.postDelayed(this, 2000)
    }

    override fun run() {
        if (showReward && !isPause) {
            // Both counters fall together, so one episode supplies at most 10 of the 60 seconds.
            // For example, six new episodes watched for 10 s each bring duration from 60 to 0.
            if (duration >= 1 && currentUsableTime >= 1) {
                currentUsableTime--
                duration--
                val message = Message()
                message.what = UPDATE_TIME
                message.obj = duration
                mHandler?.sendMessage(message)
            }
        }
        // Rescheduling is unconditional, so the chain runs until onDestroy removes it.
        mHandler?.postDelayed(this, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        djxWidget?.destroy()
        // Lets go of the shared custom view and reward block, so neither keeps a hold on this screen.
        binding.flUserContent.removeAllViews()
        CtTemp.setEnabledRewardBlock { }
        mHandler?.removeCallbacks(this)
        mHandler = null
        ids.clear()
        isPause = true
        // Tells the outside drama listener that viewing has ended.
        CtTemp.dramaListener?.onVideoClose()
    }

    /**
     * Initialized with the activity object, before onCreate, so it exists when createWidget passes
     * it to DjxHolder. It forwards play, continue and pause events to CtTemp.dramaListener, and
     * reports continue as a play.
     */
    private val dramaListener = object : IDJXDramaListener() {
        override fun onDJXVideoPlay(extraMap: MutableMap<String, Any>) {
            super.onDJXVideoPlay(extraMap)
            isPause = false
            CtTemp.dramaListener?.onVideoPlay(extraMap)
            // 开启计时任务,用于显示领取奖励UI,和计算奖励
            if (showReward && mHandler == null) {
                initHandler()
            }
            // The value is turned to text with toString, so a missing key becomes the string
            // "null" and is tracked like any other id.
            val groupId = extraMap["group_id"].toString()
            if (!ids.contains(groupId)) {
                ids.add(groupId)
                currentUsableTime = 10
            }
        }

        override fun onDJXVideoContinue(extraMap: MutableMap<String, Any>) {
            super.onDJXVideoContinue(extraMap)
            isPause = false
            CtTemp.dramaListener?.onVideoPlay(extraMap)
        }

        override fun onDJXVideoPause(extraMap: MutableMap<String, Any>) {
            super.onDJXVideoPause(extraMap)
            isPause = true
            CtTemp.dramaListener?.onVideoPause(extraMap)
        }
    }

    /**
     * Confirms an ad-based unlock, then loads a rewarded video with the code id, user id and user
     * data inherited from MyDramaUnlockListener. Its events become verify results for the player
     * and success or error calls on unlock.
     */
    class DramaUnlockListener(
        mActivity: Activity,
        codeId: String,
        userId: String?,
        userData: String?,
        unlock: DJXUnlockCallback?
    ) :
        MyDramaUnlockListener(mActivity, codeId, userId, userData, unlock) {
        /**
         * Set only when a valid reward arrives and cleared at each flow start, so a skip after the
         * reward reports no failure.
         */
        private var rewardArrived = false
        private var sdkName = ""
        /**
         * Blocks a second ad load while one is loading or showing; it is cleared on load error,
         * video error, close, reward, skip and at flow end.
         */
        private var showingCustomAd = false

        override fun unlockFlowEnd(
            drama: DJXDrama,
            errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
            extra: Map<String, Any>?
        ) {
            showingCustomAd = false
        }

        override fun unlockFlowStart(
            drama: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            extra: Map<String, Any>?
        ) {
            // Starts ad SDK init when it is not ready; the flow goes on without waiting for it.
            if (!TTAdSdk.isSdkReady()) {
                TurboCsj.init(TurboCsj.application, TurboCsj.appId)
            }
            // An unlock prompt interrupts viewing, so the outside listener gets a pause event,
            // with an empty map when no extras came.
            CtTemp.dramaListener?.onVideoPause(extra?.toMutableMap() ?: mutableMapOf())
            rewardArrived = false
            TurboLog.e("短剧 unlockFlowStart")
            // Confirms an ad unlock of TurboCsjConfig.DJX_LOCK_SET episodes for this drama.
            callback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id,
                    TurboCsjConfig.DJX_LOCK_SET,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false
                )
            )
        }

        override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
            if (showingCustomAd) return
            showingCustomAd = true
            // userData is passed to mediation as an extra and load error details are requested;
            // null user values become empty strings.
            val mediationAdSlot: MediationAdSlot =
                MediationAdSlot.Builder().setExtraObject("gromoreExtra", userData ?: "")
                    .setExtraObject("show_adn_load_error_detail", true).build()
            val adSlot =
                AdSlot.Builder().setCodeId(codeId).setUserID(userId ?: "").setOrientation(TTAdConstant.VERTICAL)
                    .setMediationAdSlot(mediationAdSlot).setAdLoadType(TTAdLoadType.LOAD).build()
            TTAdSdk.getAdManager().createAdNative(mActivity).loadRewardVideoAd(
                adSlot,
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        TurboLog.e("短剧 loadRewardVideoAd ->onError code=$code,msg=$message")
                        showingCustomAd = false
                        callback.onError()
                        unlock?.unlockError(code, message ?: "加载广告onError")
                    }

                    override fun onRewardVideoCached() {}

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        // A null ad returns without calling callback, and showingCustomAd stays
                        // set until unlockFlowEnd.
                        ad ?: return
                        ad.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                                // Records the network name and reports the shown eCPM to the
                                // player, or an empty string when mediation gives none.
                                sdkName = ad.mediationManager?.showEcpm?.sdkName ?: ""
                                val ecpm: String = ad.mediationManager?.showEcpm?.ecpm ?: ""
                                callback.onShow(ecpm)
                            }

                            override fun onAdVideoBarClick() {}
                            override fun onAdClose() {
                                showingCustomAd = false
                            }

                            // A playback error fails verification but does not call unlock's error
                            // method.
                            override fun onVideoError() {
                                showingCustomAd = false
                                callback.onRewardVerify(DJXRewardAdResult(false))
                            }

                            override fun onVideoComplete() {}
                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String,
                                errCode: Int,
                                errMsg: String
                            ) {
                            }

                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                bundle: Bundle
                            ) {
                                // An invalid reward fails the unlock as a skip does.
                                if (!isRewardValid) return onSkippedVideo()
                                TurboLog.d("短剧 onRewardArrived 解锁成功")
                                showingCustomAd = false
                                rewardArrived = true
                                callback.onRewardVerify(DJXRewardAdResult(true))
                                unlock?.unlockSuccess()
                            }

                            // Reports failure only when no valid reward came; the failure goes to
                            // unlockError with code 0.
                            override fun onSkippedVideo() {
                                showingCustomAd = false
                                if (!rewardArrived) {
                                    callback.onRewardVerify(DJXRewardAdResult(false))
                                    unlock?.unlockError(0, "解锁失败，奖励未领取成功")
                                }
                            }
                        })
                        // The interaction listener is attached before showing, so the show and
                        // reward events reach it.
                        ad.showRewardVideoAd(mActivity)
                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                })
        }
    }


}
