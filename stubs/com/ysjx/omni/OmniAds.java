// Stand-in for the Omni ad SDK (not served): SDK entry point.
package com.ysjx.omni;

import android.content.Context;

import com.ysjx.omni.domain.OmniError;

public final class OmniAds {
    private static final OmniAds INSTANCE = new OmniAds();
    private static boolean fill = true;
    private boolean initialized;

    private OmniAds() {
    }

    public static OmniAds getInstance() {
        return INSTANCE;
    }

    // Targeting switches: nothing is targeted here.
    public void setAdultContentEnabled(boolean on) {
    }

    public void setDebugEnabled(boolean on) {
    }

    public void setPersonalizedAdvertisingEnabled(boolean on) {
    }

    public void initialize(Context context, String appId) {
        initialized = appId != null && !appId.isEmpty();
    }

    // stand-in control: a test's own call may turn fill off
    public static void setFill(boolean on) {
        fill = on;
    }

    static OmniError check(String placementId) {
        if (!INSTANCE.initialized) return new OmniError(1001, "SDK未初始化");
        if (placementId == null || placementId.isEmpty()) return new OmniError(1002, "广告位ID为空");
        if (!fill) return new OmniError(1003, "无广告填充");
        return null;
    }
}
