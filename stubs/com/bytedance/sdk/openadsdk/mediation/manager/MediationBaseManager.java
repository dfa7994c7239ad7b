// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): mediation handle of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final Runnable release;
    private boolean destroyed;

    public MediationBaseManager(Runnable release) {
        this.release = release;
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        release.run();
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("pangle", "0");
    }
}
