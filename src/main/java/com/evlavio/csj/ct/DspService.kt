/*
 * Embeds a short-video draw feed fragment into a caller's container and can lay a reward countdown
 * over it that unlocks a claim after enough viewing. loadVideo or loadFollowPage makes sure the
 * content SDK has started, builds the widget, swaps its fragment in and reports the result through
 * VideoCallback. Play, pause and continue events from videoDrawListener set the shared isPause
 * flag and the per-video allowance. A main-looper Handler reposts run() every second to count
 * duration down and redraw the overlay. getReward succeeds only once duration reaches zero, and
 * destroy releases the widget, the overlay binding and the timer.
 */
package com.evlavio.csj.ct

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.csj.ct.databinding.LayoutRewardViewBinding
import com.evlavio.csj.ct.utils.DPHolder
import com.evlavio.main.TurboLog

/**
 * Implements Runnable so the instance itself is the tick that the Handler reposts; the private
 * constructor leaves obtain() as the way to create one.
 */
class DspService private constructor() : Runnable {

    /**
     * Group ids already played during this load; a video refills the allowance only the first time
     * its id is seen, so replaying it adds no countdown time.
     */
    private val ids: MutableList<String> = ArrayList()
    private var rewardBinding: LayoutRewardViewBinding? = null
    /**
     * Seconds of countdown one new video may still contribute; run() stops decrementing duration
     * when this reaches 0.
     */
    private var currentUsableTime: Int = 10
    private var dpWidget: IDPWidget? = null
    private var showReward: Boolean = false
    private var rewardCallback: VideoCallback? = null
    private var mHandler: Handler? = null

    /**
     * -1 for the image and 0 for the colors mean not set, so these stored settings are applied to
     * a new overlay only when the caller chose them.
     */
    private var rewardImageResource: Int = -1
    private var progressbarBgColor: Int = 0
    private var progressColor: Int = 0
    /**
     * Seconds left until a reward can be claimed: 60 is fresh, 0 is claimable, and -1 means
     * claimed and frozen until enabledReward resets it.
     */
    private var duration = 60
    /**
     * Set by pause(), destroy() and the listener's pause event; while true, run() keeps
     * rescheduling but does not count.
     */
    private var isPause = false

    companion object {

        @JvmStatic
        fun obtain(): DspService {
            // Starts the ad SDK when it isn't ready yet; each call still returns a new,
            // independent instance.
            if (!TTAdSdk.isSdkReady()) TurboCsj.init(TurboCsj.application, TurboCsj.appId)
            return DspService()
        }

        private const val UPDATE_TIME = 999
        private const val REWARD_SUCCESS = 1001
    }

    /**
     * 激励视频
     */
    @JvmOverloads
    fun loadVideo(
        fm: FragmentManager,
        containerViewId: Int,
        rewardContainer: ViewGroup? = null,
        callback: VideoCallback? = null
    ) {
        try {
            // Resets per-load state so a reused instance starts unpaused with an empty played-id
            // list.
            isPause = false
            ids.clear()
            rewardCallback = callback

            // When the content SDK has not started, widget creation is deferred to DPHolder.init's
            // completion block instead of running now.
            if (!DPSdk.isStartSuccess()) {
                DPHolder.init(TurboCsj.application, TurboCsj.appId) {
                    createVideoWidget(fm, containerViewId, rewardContainer)
                }
            } else {
                createVideoWidget(fm, containerViewId, rewardContainer)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Reports code -1 with the exception message, or a fixed text when the message is
            // null.
            callback?.loadVideoError(-1, e.message ?: "加载短视频异常")
        }
    }

    private fun createVideoWidget(
        manager: FragmentManager,
        containerViewId: Int,
        rewardContainer: ViewGroup?
    ) {

        // The overlay is built only when a container is passed; otherwise the null-safe overlay
        // calls below do nothing for a fresh instance.
        if (rewardContainer != null) {
            rewardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(rewardContainer.context),
                R.layout.layout_reward_view,
                null,
                false
            )

            // Applies look settings stored before the overlay existed; the public setters update a
            // live overlay directly.
            if (rewardImageResource != -1) rewardBinding?.ivReward?.setImageResource(rewardImageResource)

            if (progressbarBgColor != 0) {
                rewardBinding?.progressBar?.setProgressBgColor(progressbarBgColor)
            }

            if (progressColor != 0) {
                rewardBinding?.progressBar?.setProgressColor(progressColor)
            }
        }

        val drawParams = DPWidgetDrawParams.obtain()
            .adOffset(0) // 广告位偏移量
            .drawContentType(1) // 视频类型
            .showGuide(false) // 不展示上滑引导
            .hideClose(true, null) // 隐藏关闭按钮
            .listener(videoDrawListener)

        // The config flag chooses between two channel types, and the first branch also hides the
        // channel name.
        if (TurboCsjConfig.hideVideoFollow) drawParams.drawChannelType(1)
                .hideChannelName(true)
        else drawParams.drawChannelType(3)

        try {
            dpWidget = DPHolder.buildDrawWidget(drawParams)
            dpWidget?.let {
                val transaction = manager.beginTransaction()
                transaction.replace(containerViewId, it.fragment)
                // Committed synchronously so the fragment is attached before the overlay is added
                // and success is reported.
                transaction.commitNowAllowingStateLoss()
                rewardContainer?.addView(rewardBinding?.root)
                rewardCallback?.loadVideoSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rewardCallback?.loadVideoError(-1, e.message ?: "加载短视频异常")
            TurboLog.e("加载短视频异常；" + e.message)
        }
    }

    fun canBackPress(): Boolean {
        // With no widget built, back navigation is allowed.
        return dpWidget?.canBackPress() ?: true
    }

    /**
     * 短视频跟随页
     */
    @JvmOverloads
    fun loadFollowPage(
        fm: FragmentManager,
        containerViewId: Int,
        callback: VideoCallback? = null
    ) {
        try {
            isPause = false
            ids.clear()
            rewardCallback = callback

            if (!DPSdk.isStartSuccess()) {
                DPHolder.init(TurboCsj.application, TurboCsj.appId) {
                    createFollowWidget(fm, containerViewId)
                }
            } else {
                createFollowWidget(fm, containerViewId)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            callback?.loadVideoError(-1, e.message ?: "加载短视频异常")
        }
    }

    /**
     * Same flow as createVideoWidget but with fixed follow-page params and no reward overlay.
     */
    private fun createFollowWidget(manager: FragmentManager, containerViewId: Int) {

        val drawParams = DPWidgetDrawParams.obtain()
            .adOffset(0) // 广告位偏移量
            .drawContentType(1) // 视频类型
            .showGuide(false) // 不展示上滑引导
            .hideFollow(true)
            .hideClose(true, null) // 隐藏关闭按钮
            .drawChannelType(2)
            .hideChannelName(true)
            .listener(videoDrawListener)
        try {
            dpWidget = DPHolder.buildDrawWidget(drawParams)
            dpWidget?.let {
                val transaction = manager.beginTransaction()
                transaction.replace(containerViewId, it.fragment)
                transaction.commitNowAllowingStateLoss()
                rewardCallback?.loadVideoSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rewardCallback?.loadVideoError(-1, e.message ?: "加载短视频异常")
            TurboLog.e("加载短视频异常；" + e.message)
        }
    }

    /**
     * Sets the local flag and the fragment's hidden state together so the countdown and playback
     * stop at the same time.
     */
    fun pause() {
        isPause = true
        dpWidget?.fragment?.onHiddenChanged(true)
    }

    fun resume() {
        isPause = false
        dpWidget?.fragment?.onHiddenChanged(false)
    }

    fun getReward() {
        // duration == 0 时可领奖，否则提示未到领取时间
        if (duration != 0) {
            rewardCallback?.onRewardError("当前还未到领取时间")
            return
        }

        // enabledReward(false) hides the overlay and resets the counters to 60 and 10; the next
        // two lines then force currentUsableTime to 0 and duration to -1, so run()'s duration >= 1
        // check fails and counting stays frozen until enabledReward is called again.
        enabledReward(false)

        currentUsableTime = 0
        duration = -1
        // The handler's REWARD_SUCCESS branch clears the progress bar and time text; it does not
        // read obj.
        val msg = Message()
        msg.what = REWARD_SUCCESS
        msg.obj = "0s"
        mHandler?.sendMessage(msg)
        rewardCallback?.onRewardSuccess()
    }

    /**
     * 设置领奖Image
     * @param resourceId 领取奖励按钮的image资源
     */
    fun setRewardImage(resourceId: Int) {
        rewardImageResource = resourceId
        rewardBinding?.ivReward?.setImageResource(resourceId)
    }

    /**
     * 设置进度条颜色
     * @param color 绘制进度条颜色
     */
    fun setProgressColor(color: Int) {
        progressColor = color
        rewardBinding?.progressBar?.setProgressColor(color)
    }

    /**
     * 设置进度条背景色
     * @param color 进度条背景色
     */
    fun setProgressBgColor(color: Int) {
        progressbarBgColor = color
        rewardBinding?.progressBar?.setProgressBgColor(color)
    }

    /**
     * 是否开启领取奖励
     * @param showReward 领取奖励开关
     */
    fun enabledReward(showReward: Boolean) {
        // Resets the whole countdown on every call, so toggling it mid-count restarts from 60
        // seconds with a fresh 10-second allowance.
        duration = 60
        currentUsableTime = 10
        this.showReward = showReward
        val visibility = if (showReward) View.VISIBLE else View.GONE
        rewardBinding?.root?.visibility = visibility
    }

    /**
     * Pending ticks of an earlier handler are removed first so only one tick loop runs.
     */
    private fun initHandler() {
        if (mHandler != null) {
            mHandler?.removeCallbacks(this)
            mHandler = null
        }

        // Bound to the main looper so the callback can touch the overlay views.
        mHandler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == UPDATE_TIME) {
                val readableTime = msg.obj as Int
                // Progress rises as duration falls: duration 45 gives 15, and duration 0 gives 60
                // and shows the claim text.
                rewardBinding?.progressBar?.setProgress(60 - readableTime)
                rewardBinding?.tvTime?.text =
                    if (readableTime < 1) "领取" else "${readableTime}s"
            } else if (msg.what == REWARD_SUCCESS) {
                rewardBinding?.progressBar?.setProgress(0f)
                rewardBinding?.tvTime?.text = ""
            }

            // Returning false lets the Handler's own handleMessage run as well.
            false
        }
        // The first tick comes after 2 seconds; run() then reposts itself every second.
        mHandler?.postDelayed(this, 2000)
    }

    override fun run() {
        // 控制可以阅读时间
        if (showReward && !isPause) {
            // Both counters must be positive. Starting from 60, ten ticks on one video bring
            // currentUsableTime to 0 and duration to 50, and counting stalls until a new group id
            // refills the allowance, so reaching 0 takes at least six distinct videos.
            if (duration >= 1 && currentUsableTime >= 1) {
                --currentUsableTime
                --duration
                val msg = Message()
                msg.what = UPDATE_TIME
                msg.obj = duration
                mHandler?.sendMessage(msg)
            }
        }

        // Reposts unconditionally, so the loop keeps running while paused or hidden until destroy
        // removes it.
        mHandler?.postDelayed(this, 1000)
    }

    fun destroy() {
        dpWidget?.destroy()
        dpWidget = null
        isPause = true
        ids.clear()
        rewardBinding = null
        // Dropping the handler means a later play with rewards enabled would build a new tick
        // loop.
        if (mHandler != null) {
            mHandler?.removeCallbacks(this)
            mHandler = null
        }
    }

    /**
     * Play, pause and continue events feed the timer state and the caller; the other callbacks do
     * nothing here.
     */
    private val videoDrawListener = object : IDPDrawListener() {
        override fun onDPClose() {}

        override fun onDPVideoOver(map: Map<String, Any>) {}

        override fun onDPVideoPause(map: Map<String, Any>) {
            rewardCallback?.onPause()
            isPause = true
        }

        override fun onDPVideoContinue(map: Map<String, Any>) {
            // A missing group_id becomes the string "null" through Kotlin's nullable toString.
            rewardCallback?.onPlay(map["group_id"].toString())
            isPause = false
        }

        override fun onDPClickAvatar(map: Map<String, Any>) {}

        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {}

        override fun onDPClickComment(map: Map<String, Any>) {}

        override fun onDPClickAuthorName(map: Map<String, Any>) {}

        override fun onDPClickShare(map: MutableMap<String, Any>?) {}

        override fun onDPVideoCompletion(map: Map<String, Any>) {}

        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {}

        override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
            // 请求失败
            TurboLog.e("短视频--> onDPRequestFail code=$code msg=$msg")
        }

        override fun onDPRefreshFinish() {}

        override fun onDPVideoPlay(map: Map<String, Any>) {
            rewardCallback?.onPlay(map["group_id"].toString())
            isPause = false

            // The handler is created on the first play with rewards enabled; later plays reuse the
            // running loop.
            if (showReward) {
                if (mHandler == null) initHandler()
                rewardBinding?.root?.visibility = View.VISIBLE
            } else {
                rewardBinding?.root?.visibility = View.GONE
            }


            val currentId = map["group_id"].toString()
            // Only a first-seen id refills the allowance to 10 seconds; the timer does not reset
            // duration here.
            if (!ids.contains(currentId)) {
                ids.add(currentId)
                currentUsableTime = 10
            }
        }

        override fun onDPRequestStart(map: Map<String, Any>?) {}

        override fun onChannelTabChange(channel: Int) {}
    }

    /**
     * Callbacks for both load paths and for the reward claim; every call is made through a
     * nullable reference, so a null callback silences them all.
     */
    interface VideoCallback {

        /**
         * 激励视频，开始播放
         */
        fun onPlay(id: String)

        /**
         * 激励视频，暂停播放
         */
        fun onPause()

        /**
         * 激励视频，加载失败
         */
        fun loadVideoError(code: Int, message: String?)

        /**
         * 激励视频，加载成功
         */
        fun loadVideoSuccess()

        /**
         * 激励视频，领取奖励错误
         */
        fun onRewardError(message: String)

        /**
         * 激励视频，领取奖励成功
         */
        fun onRewardSuccess()

    }
}
