// Stand-in for ByteDance's DJX short-drama SDK (not served): the host's part in unlocking episodes past the free set.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import java.util.Map;

public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    /** status is null when the episodes were unlocked. */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    default void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String ecpm);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    enum UnlockErrorStatus {
        USER_CANCEL, AD_ERROR
    }
}
