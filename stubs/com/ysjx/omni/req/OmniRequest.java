// Stand-in for the Omni ad SDK (not served): common part of an ad request.
package com.ysjx.omni.req;

import java.util.Map;

public abstract class OmniRequest {
    private final String placementId;
    private final String userId;

    OmniRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }
}
