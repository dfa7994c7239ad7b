// Stand-in for ByteDance's Nov short-story SDK (not served): outcome of a custom unlock ad.
package com.bytedance.sdk.nov.api;

public class NovRewardAdResult {
    public final boolean isRewardValid;

    public NovRewardAdResult(boolean isRewardValid) {
        this.isRewardValid = isRewardValid;
    }
}
