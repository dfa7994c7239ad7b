/*
 * Wraps the NovSdk short-story reader for the rest of the app. init loads the settings asset named
 * from the appId and starts the SDK. The loaders each build a fresh NovReaderConfig with custom
 * reward-ad mode and the caller's ad, unlock and reader listeners, then create a home widget or
 * open a reader. The favorite and history functions forward NovSdk.service() calls and adapt their
 * INovCallback results to the app's own callbacks, turning NovStory into TurboNovStory through
 * asEntity. Factory and service calls use safe calls, so when either returns null nothing runs and
 * no callback fires.
 */
package com.evlavio.csj.ct.utils

import android.content.Context
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.NovSdkConfig
import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider
import com.bytedance.sdk.nov.api.iface.INovReaderListener
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams
import com.evlavio.csj.ct.bean.TurboNovStory
import com.evlavio.csj.ct.callback.NovCallback
import com.evlavio.csj.ct.callback.NovFavorCallback
import com.evlavio.main.TurboLog

object NovHolder {
    /**
     * For appId "123" the settings asset is "SDK_Setting_123.json".
     * TurboCsjAdHolder.initContentSdk calls this only when NovSdk.isStartSuccess() is false.
     */
    fun init(context: Context, appId: String, callback: (() -> Unit)? = null) {
        // newUser is always true, and SDK debug output follows TurboLog.isEnableLog.
        val config: NovSdkConfig =
            NovSdkConfig.Builder().debug(TurboLog.isEnableLog).newUser(true).build()
        NovSdk.init(context, "SDK_Setting_" + appId + ".json", config)
        NovSdk.start(object : NovSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, message: String?, error: DJXError?) {
                TurboLog.e("短故事 start result=$isSuccess, $message, $error")
                // The callback runs on both success and failure, and isSuccess is only logged, so
                // a caller cannot tell from it whether the start succeeded.
                callback?.invoke()
            }

        })
    }

    /**
     * 加载短故事首页
     */
    fun loadNovHomePage(
        lineAdProvider: INovMiddleLineAdProvider,
        unlockListener: INovUnlockListener,
        readerListener: INovReaderListener
    ): IDJXWidget? {
        // The config is built anew on every call, so listeners from an earlier widget are not
        // carried over.
        val readerConfig = NovReaderConfig()
        //广告激励位自定义
        readerConfig.setRewardAdMode(NovReaderConfig.NovRewardAdMode.MODE_CUSTOM)
        //阅读回调
        readerConfig.setReaderListener(readerListener)
        //解锁回调
        readerConfig.setUnlockListener(unlockListener)
        //中插广告
        readerConfig.setMiddleLineAdProvider(lineAdProvider)
        // Returns null when NovSdk.factory() is null or createStoryHome gives null.
        return NovSdk.factory()
            ?.createStoryHome(
                NovWidgetHomeParams(
                    readerConfig
                )
            )
    }

    /**
     * 加载详情页
     */
    fun loadNovDetail(
        story: TurboNovStory,
        lineAdProvider: INovMiddleLineAdProvider,
        unlockListener: INovUnlockListener,
        readerListener: INovReaderListener
    ) {
        // These arguments are positional, so their order must match the NovStory constructor. It
        // differs from the TurboNovStory order used in asEntity.
        val novStory = NovStory(
            story.id,
            story.title,
            story.desc,
            story.content,
            story.author,
            story.coverImage,
            story.imageType,
            story.categoryId,
            story.categoryName,
            story.total,
            story.createTime,
            story.index,
            story.progress,
            story.statsCount,
            story.isFavorite,
            story.favoriteTime,
            story.actionTime
        )

        //初始化reader配置
        val readerConfig = NovReaderConfig()
        //广告激励位自定义
        readerConfig.setRewardAdMode(NovReaderConfig.NovRewardAdMode.MODE_CUSTOM)
        //解锁回调
        readerConfig.setUnlockListener(unlockListener)
        // The reader listener is set after the unlock listener here and before it in
        // loadNovHomePage; both end up on the same config.
        readerConfig.setReaderListener(readerListener)
        //中插广告
        readerConfig.setMiddleLineAdProvider(lineAdProvider)

        //初始化readerParam
        val params = NovWidgetReaderParams(novStory, readerConfig)
        //调用openReader打开阅读器
        NovSdk.factory()?.openReader(params)
    }

    /**
     * If NovSdk.service() is null, the callback is never invoked.
     */
    fun cancelFavorite(id: Int, callback: NovCallback<Boolean>) {
        NovSdk.service()?.storyFavoriteCancel(id, object : INovCallback<Boolean> {
            override fun onSuccess(data: Boolean, others: DJXOthers?) {
                callback.onSuccess(data)
            }

            // Here error.msg is passed through as is, while the list loaders replace a null
            // message with a fallback text.
            override fun onError(error: DJXError) {
                callback.onError(
                    error.code,
                    error.msg
                )
            }

        })
    }

    fun getFavorList(page: Int, pageSize: Int, callback: NovFavorCallback) {
        NovSdk.service()?.getStoryFavorite(page, pageSize, object : INovCallback<List<NovStory>> {
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                // Copies into a new ArrayList, so an empty data list yields an empty list and
                // still reaches callback.success.
                val list = arrayListOf<TurboNovStory>()
                list.addAll(data.map {
                    asEntity(
                        it
                    )
                })
                callback.success(list)
            }

            override fun onError(error: DJXError) {
                // A null error message becomes the fallback string, so callback.error always
                // receives non-null text.
                callback.error(
                    error.code,
                    error.msg
                        ?: "异常"
                )
            }

        })
    }

    /**
     * Same flow as getFavorList, but it reads reading history instead of favorites.
     */
    fun getHistoryList(page: Int, pageSize: Int, callback: NovFavorCallback) {
        NovSdk.service()?.getStoryHistory(page, pageSize, object : INovCallback<List<NovStory>> {
            override fun onSuccess(data: List<NovStory>, others: DJXOthers?) {
                val list = arrayListOf<TurboNovStory>()
                list.addAll(data.map {
                    asEntity(
                        it
                    )
                })
                callback.success(list)
            }

            override fun onError(error: DJXError) {
                callback.error(
                    error.code,
                    error.msg
                        ?: "异常"
                )
            }

        })
    }

    /**
     * Arguments are positional in TurboNovStory's constructor order. Reordering that constructor's
     * parameters would silently swap fields of the same type, such as title and desc.
     */
    private fun asEntity(novStory: NovStory): TurboNovStory {
        return TurboNovStory(
            novStory.id,
            novStory.actionTime,
            novStory.author,
            novStory.categoryId,
            novStory.categoryName,
            novStory.content,
            novStory.coverImage,
            novStory.createTime,
            novStory.imageType,
            novStory.desc,
            novStory.favoriteTime,
            novStory.index,
            novStory.isFavorite,
            novStory.progress,
            novStory.statsCount,
            novStory.title,
            novStory.total
        )
    }
}
