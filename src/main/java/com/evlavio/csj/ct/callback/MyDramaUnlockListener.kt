/*
 * Abstract base for IDJXDramaUnlockListener that stores the same five values as MyDramaUnlockData,
 * so subclasses can reach them.
 */
package com.evlavio.csj.ct.callback

import android.app.Activity
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama

abstract class MyDramaUnlockListener(mActivity: Activity, codeId: String, userId: String?, userData: String?, unlock: DJXUnlockCallback?) : IDJXDramaUnlockListener {
    val mActivity = mActivity
    val codeId = codeId
    val userId = userId
    val userData = userData
    val unlock = unlock
    /**
     * Forwards to the interface's default showCustomAd, so subclasses override this to change
     * custom-ad behaviour.
     */
    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        super<IDJXDramaUnlockListener>.showCustomAd(drama, callback)
    }
}
