// Stand-in for ByteDance's Nov short-story SDK (not served): unlock flow of a locked page.
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;

public interface INovUnlockListener {
    interface CustomAdCallback {
        void onShow(String ecpm);

        void onRewardVerify(NovRewardAdResult result);
    }

    enum UnlockErrorStatus { REWARD_INVALID }

    void onUnlockStart(NovStory story, NovPage page);

    void onShowCustomAd(CustomAdCallback callback);

    void onUnlockEnd(boolean isSuccess, UnlockErrorStatus status, NovStory story, NovPage page);
}
