// Stand-in for ByteDance's Nov short-story SDK (not served): reader options and listeners.
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider;
import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;

public class NovReaderConfig {
    /** MODE_CUSTOM: locked pages are unlocked by the host's own ad (INovUnlockListener.onShowCustomAd). */
    public enum NovRewardAdMode { MODE_CUSTOM }

    private NovRewardAdMode rewardAdMode = NovRewardAdMode.MODE_CUSTOM;
    private INovReaderListener readerListener;
    private INovUnlockListener unlockListener;
    private INovMiddleLineAdProvider middleLineAdProvider;

    public void setRewardAdMode(NovRewardAdMode mode) {
        rewardAdMode = mode;
    }

    public void setReaderListener(INovReaderListener l) {
        readerListener = l;
    }

    public void setUnlockListener(INovUnlockListener l) {
        unlockListener = l;
    }

    public void setMiddleLineAdProvider(INovMiddleLineAdProvider p) {
        middleLineAdProvider = p;
    }

    public INovReaderListener getReaderListener() {
        return readerListener;
    }

    public INovUnlockListener getUnlockListener() {
        return unlockListener;
    }

    public INovMiddleLineAdProvider getMiddleLineAdProvider() {
        return middleLineAdProvider;
    }
}
