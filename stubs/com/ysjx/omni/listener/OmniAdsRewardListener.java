// Stand-in for the Omni ad SDK (not served): reward ad callbacks.
package com.ysjx.omni.listener;

import com.ysjx.omni.AdRewardVerify;
import com.ysjx.omni.domain.OmniError;

public interface OmniAdsRewardListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(OmniError error, String placementId);

    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onVideoAdPlayError(OmniError error, String placementId);

    void onVideoAdClicked();

    void onVideoRewarded(String placementId, AdRewardVerify verify);

    void onVideoAdClosed();
}
