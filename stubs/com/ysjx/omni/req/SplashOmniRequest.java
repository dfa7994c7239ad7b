// Stand-in for the Omni ad SDK (not served): a splash ad request.
package com.ysjx.omni.req;

import java.util.Map;

public class SplashOmniRequest extends OmniRequest {
    private boolean disableAutoHideAd;

    public SplashOmniRequest(String placementId, String userId, Map<String, String> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
