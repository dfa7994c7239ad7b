/*
 * Wraps the short-drama SDK (DJXSdk) in one singleton. init configures and starts the SDK. The
 * load methods build widget params and pass them to the SDK factory, which creates feed, home and
 * detail widgets. The query methods forward paged requests to the SDK service and map each
 * returned DJXDrama to TurboDrama through asEntity before calling the app's callback interfaces.
 * Every widget builder obtains a DJXDramaDetailConfig in MODE_SPECIFIC unlock mode, with
 * TurboCsjConfig's free-episode setting and the caller's unlock listener, so unlocking is decided
 * there. init must run first: the category, recommend and history queries check
 * DJXSdk.isStartSuccess and report error code -1, without calling the SDK, until start has
 * succeeded.
 */
package com.evlavio.csj.ct.utils

import android.content.Context
import android.view.View
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXCategoryCallback
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.main.TurboLog

/**
 * Keeps no fields of its own; all state lives inside the SDK, so every method depends only on the
 * SDK having been initialised and started.
 */
object DjxHolder {

    /**
     * Builds the config, initialises the SDK and then starts it, in that order. The optional
     * callback receives the start result flag and message, which are also logged whether or not a
     * callback is given.
     */
    fun init(context: Context, appId: String, callback: ((Boolean, String) -> Unit)? = null) {
        // SDK debug output follows the app's log switch, and every start is declared as a new
        // user.
        val config = DJXSdkConfig.Builder()
            .debug(TurboLog.isEnableLog)
            .newUser(true)
            .build()
        // The privacy controller overrides only isTeenagerMode, which always reports that teenager
        // mode is off.
        config.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        })

        // The settings file name is built from appId, so appId "123" loads "SDK_Setting_123.json".
        DJXSdk.init(context, "SDK_Setting_${appId}.json", config)

        // The third callback argument is ignored; only the success flag and message are forwarded.
        DJXSdk.start { start, msg, _ ->
            TurboLog.e("短剧 start result=$start $msg")
            callback?.invoke(start, msg)
        }
    }

    /**
     * Creates the vertical drama feed widget. The three listeners are passed straight to the SDK:
     * unlockListener and dramaListener apply to episodes opened from the feed, and drawListener
     * applies to the feed itself.
     */
    fun loadDramaDraw(
        unlockListener: IDJXDramaUnlockListener,
        dramaListener: IDJXDramaListener,
        drawListener: IDJXDrawListener
    ): IDJXWidget {
        // This detail config governs episodes opened from the feed; its unlock dialog visibility
        // comes from TurboCsjConfig.
        val configBuilder = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, TurboCsjConfig.getDJX_FREE_SET(), unlockListener).apply {
            hideRewardDialog(TurboCsjConfig.getHideDJXUnlockDialog())
            listener(dramaListener)
            adListener(DefaultAdListener())
        }

        val factory = DJXSdk.factory()

        val params = DJXWidgetDrawParams.obtain().apply {
            adOffset(0)
            drawContentType(1)
            drawChannelType(1)
            // Hides the close button, so no click listener is supplied.
            hideClose(true, null)
            hideChannelName(true)
            // Favor and like button visibility are read from TurboCsjConfig on every call, so
            // changes there apply to the next widget created.
            hideFavorButton(TurboCsjConfig.getHideDJXFavorButton())
            hideLikeButton(TurboCsjConfig.getHideDJXLikeButton())
            listener(drawListener)
            adListener(DefaultAdListener())
            // Attaches the detail config built above, so feed and detail pages share the same
            // unlock mode and listeners.
            detailConfig(configBuilder)
        }
        return factory.createDraw(params)
    }


    /**
     * Creates the drama home widget with back button and page title hidden; home events go to
     * DefaultDramaHomeListener, while the caller supplies only the unlock listener.
     */
    fun loadDramaHome(unlockListener: IDJXDramaUnlockListener): IDJXWidget {
        val params = DJXWidgetDramaHomeParams.obtain(
            DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_SPECIFIC,
                TurboCsjConfig.getDJX_FREE_SET(),
                unlockListener
            )
        )
            .showBackBtn(false)
            .showPageTitle(false)
            .listener(DefaultDramaHomeListener())
        return DJXSdk.factory().createDramaHome(params)
    }

    /**
     * Fetches one drama by id and passes it to block. block runs only when the SDK returns a
     * non-empty list; on an error, an empty list or a null list, nothing is returned to the caller
     * and only a log entry is written.
     */
    fun getDjDetail(djId: Long, block: (drama: DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(
            listOf(djId),
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(result: List<DJXDrama>?, others: DJXOthers?) {
                    // A null list stays null and an empty list becomes null through ifEmpty, so
                    // first() is reached only when an element exists. Only the first drama is used
                    // even if more are returned.
                    result?.ifEmpty { null }?.first()?.also {
                        block(it)
                    } ?: TurboLog.e("该短剧的集数为0")
                }

                override fun onError(error: DJXError) {
                    TurboLog.e("短剧详情获取失败：${error.msg}")
                }
            }
        )
    }

    fun loadDramaDrawDetail2(
        drama: TurboDrama,
        onclick: View.OnClickListener,
        unlockListener: IDJXDramaUnlockListener,
        dramaListener: IDJXDramaListener
    ): IDJXWidget? {
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC,
            TurboCsjConfig.getDJX_FREE_SET(),
            unlockListener
        ).apply {
            infiniteScrollEnabled(true)
            listener(dramaListener)
            // Wraps whatever getAdListener() returns at this point in a DefaultAdListener, which
            // is then set as the ad listener.
            adListener(DefaultAdListener(getAdListener()))
            hideLikeButton(TurboCsjConfig.getHideDJXLikeButton())
            hideFavorButton(TurboCsjConfig.getHideDJXFavorButton())
            hideRewardDialog(TurboCsjConfig.getHideDJXUnlockDialog())
            // Keeps the back button visible and routes its clicks to the caller's onclick.
            hideBack(false, onclick)
            hideMore(true)
            hideTopInfo(false)
            hideBottomInfo(false)
            hideCellularToast(false)
            setScriptTipsTopMargin(-1)
            setIcpTipsBottomMargin(-1)
            setTopOffset(40)
            setBottomOffset(-1)
        }
        val from = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
        // Opens the drama identified by drama.id at episode drama.index. The params are the same
        // as in loadDramaDrawDetail, except that no currentDuration is set.
        val params = DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, config)
            .fromGid("-1")
            .from(from)

        return DJXSdk.factory().createDramaDetail(params)
    }


    /**
     * Same detail widget as loadDramaDrawDetail2, but built from an SDK DJXDrama rather than a
     * TurboDrama.
     */
    fun loadDramaDrawDetail(
        drama: DJXDrama,
        onclick: View.OnClickListener,
        unlockListener: IDJXDramaUnlockListener,
        dramaListener: IDJXDramaListener
    ): IDJXWidget? {
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC, TurboCsjConfig.getDJX_FREE_SET(), unlockListener
        ).apply {
            infiniteScrollEnabled(true)
            listener(dramaListener)
            adListener(DefaultAdListener(getAdListener()))
            hideLikeButton(TurboCsjConfig.getHideDJXLikeButton())
            hideFavorButton(TurboCsjConfig.getHideDJXFavorButton())
            hideRewardDialog(TurboCsjConfig.getHideDJXUnlockDialog())
            hideBack(false, onclick)
            hideMore(true)
            hideTopInfo(false)
            hideBottomInfo(false)
            hideCellularToast(false)
            setScriptTipsTopMargin(-1)
            setIcpTipsBottomMargin(-1)
            setTopOffset(40)
            setBottomOffset(-1)
        }
        val from = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
        // Playback of the chosen episode starts from position 0.
        val params = DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, config)
            .currentDuration(0)
            .fromGid("-1")
            .from(from)

        return DJXSdk.factory().createDramaDetail(params)
    }

    /**
     * Loads one page of the user's favorites. A null list from the SDK becomes an empty success
     * rather than an error.
     */
    fun getFavorList(page: Int, pageSize: Int, callback: DJXFavorCallback) {
        DJXSdk.service().getFavorList(
            page, pageSize,
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(list: List<DJXDrama>?, others: DJXOthers?) {
                    val dramas = arrayListOf<TurboDrama>()
                    // map runs only on a non-null list, so a null result skips straight to success
                    // with the empty dramas list.
                    list?.map {
                        it.asEntity()
                    }?.forEach {
                        dramas.add(it)
                    }
                    callback.success(dramas)
                }

                override fun onError(error: DJXError) {
                    // A missing error message is replaced with a fixed fallback text, so
                    // callback.error always receives a non-null message.
                    callback.error(error.code, error.msg ?: "异常")
                }
            })
    }

    /**
     * 获取短剧分类列表
     */
    fun getDramaCategoryList(callback: DJXCategoryCallback) {
        // Without a successful start, the SDK service is never called and the caller receives code
        // -1 instead.
        if (!DJXSdk.isStartSuccess()) {
            callback.error(-1, "DJXSdk 未初始化")
            return
        }
        DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXCallback<List<String>> {
            // Null and empty category lists are both reported as success, so callers never get an
            // error for an empty server result.
            override fun onSuccess(categories: List<String>?, others: DJXOthers?) {
                if (!categories.isNullOrEmpty()) {
                    callback.success(categories)
                } else {
                    // 服务器未返回分类时回调空列表
                    callback.success(ArrayList())
                }
            }

            override fun onError(error: DJXError) {
                TurboLog.e("getDramaCategoryList onError ${error.msg}")
                callback.error(error.code, error.msg ?: "异常")
            }
        })
    }

    /**
     * 按分类获取短剧列表
     */
    fun getDramaByCategory(category: String, page: Int, pageSize: Int, callback: DJXFavorCallback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.error(-1, "DJXSdk 未初始化")
            return
        }

        // Sort order is fixed for every call; callers cannot choose it.
        val sortType = 1

        // Results map to TurboDrama the same way as for favorites, with a null list giving an
        // empty success.
        DJXSdk.service().requestDramaByCategory(category, page, pageSize, sortType, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(list: List<DJXDrama>?, others: DJXOthers?) {
                val dramas = arrayListOf<TurboDrama>()
                list?.map {
                    it.asEntity()
                }?.forEach {
                    dramas.add(it)
                }
                callback.success(dramas)
            }

            override fun onError(error: DJXError) {
                callback.error(error.code, error.msg ?: "异常")
            }
        })
    }

    /**
     * 按推荐获取全量短剧列表
     */
    fun getDramaByRecommend(page: Int, pageSize: Int, callback: DJXFavorCallback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.error(-1, "DJXSdk 未初始化")
            return
        }
        // Returns one page of recommended dramas across all categories; the paging values are
        // forwarded unchanged.
        DJXSdk.service().requestAllDramaByRecommend(page, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(list: List<DJXDrama>?, others: DJXOthers?) {
                val dramas = arrayListOf<TurboDrama>()
                list?.map {
                    it.asEntity()
                }?.forEach {
                    dramas.add(it)
                }
                callback.success(dramas)
            }

            override fun onError(error: DJXError) {
                callback.error(error.code, error.msg ?: "异常")
            }
        })
    }

    /**
     * 获取播放历史
     */
    fun getDramaHistory(page: Int, pageSize: Int, callback: DJXFavorCallback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.error(-1, "DJXSdk 未初始化")
            return
        }
        // Returns one page of the user's watch history, mapped the same way as the other list
        // queries.
        DJXSdk.service().getDramaHistory(page, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(list: List<DJXDrama>?, others: DJXOthers?) {
                val dramas = arrayListOf<TurboDrama>()
                list?.map {
                    it.asEntity()
                }?.forEach {
                    dramas.add(it)
                }
                callback.success(dramas)
            }

            override fun onError(error: DJXError) {
                callback.error(error.code, error.msg ?: "异常")
            }
        })
    }

    /**
     * 搜索短剧
     */
    fun searchDramaList(keyword: String, page: Int, pageSize: Int, callback: DJXFavorCallback) {
        // Sends keyword, page and pageSize to the SDK search with a fixed true flag; unlike most
        // other list queries here, it does not check isStartSuccess first.
        DJXSdk.service().searchDrama(keyword, true, page, pageSize, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(list: List<DJXDrama>?, others: DJXOthers?) {
                val dramas = arrayListOf<TurboDrama>()
                list?.map {
                    it.asEntity()
                }?.forEach {
                    dramas.add(it)
                }
                callback.success(dramas)
            }

            override fun onError(error: DJXError) {
                callback.error(error.code, error.msg ?: "异常")
            }
        })
    }

    /**
     * Copies SDK drama fields positionally into TurboDrama. A null desc becomes an empty string,
     * and favoriteTime fills two consecutive constructor slots.
     */
    private fun DJXDrama.asEntity(): TurboDrama {
        return TurboDrama(
            id,
            title,
            coverImage,
            status,
            total,
            index,
            type,
            typeId,
            desc ?: "",
            scriptName,
            scriptAuthor,
            createTime,
            actionTime,
            freeSet,
            lockSet,
            icpNumber,
            isFavor,
            favoriteTime,
            favoriteTime,
            levelLabel,
            isPotential,
        )
    }
}
