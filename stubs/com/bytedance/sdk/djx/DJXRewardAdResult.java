// Stand-in for ByteDance's DJX short-drama SDK (not served): the outcome of a reward ad shown to unlock episodes.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    private final boolean rewardValid;

    public DJXRewardAdResult(boolean rewardValid) {
        this.rewardValid = rewardValid;
    }

    public boolean isRewardValid() {
        return rewardValid;
    }
}
