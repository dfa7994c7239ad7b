// Stand-in for the Omni ad SDK (not served): splash ad callbacks.
package com.ysjx.omni.listener;

import com.ysjx.omni.domain.OmniError;

public interface OmniAdsSplashListener {
    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(OmniError error, String placementId);

    void onSplashAdSuccessPresent();

    void onSplashAdClicked();

    void onSplashClosed();
}
