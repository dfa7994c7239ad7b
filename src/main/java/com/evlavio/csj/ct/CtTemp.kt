/*
 * Holds process-wide mutable state in one singleton: reward and custom-UI locations, nullable
 * callback and view references, and a reward-enabled flag whose setter pushes each new value to
 * one registered block.
 */
package com.evlavio.csj.ct

import android.view.View
import com.evlavio.csj.ct.bean.Location
import com.evlavio.csj.ct.callback.DJXDramaListener
import com.evlavio.csj.ct.callback.MyDramaUnlockListener

object CtTemp {

    var djxRewardLocation=Location()

    var rewardCallback: DjxService.RewardCallback? = null

    var customView: View? = null

    var dramaListener: DJXDramaListener? = null

    var unlockListener: MyDramaUnlockListener? = null

    // Notifies the registered block whenever the value is set
    var enabledReward: Boolean = false
        set(value) {
            field = value
            if (enabledRewardBlock != null) {
                enabledRewardBlock!!.invoke(value)
            }
        }

    private var enabledRewardBlock: ((Boolean) -> Unit)? = null

    var customUILocation = Location()

    /**
     * Replaces any earlier block; the new block is not called with the current value, only on
     * later assignments to enabledReward.
     */
    fun setEnabledRewardBlock(enabledRewardBlock: (Boolean) -> Unit) {
        this.enabledRewardBlock = enabledRewardBlock
    }

}
