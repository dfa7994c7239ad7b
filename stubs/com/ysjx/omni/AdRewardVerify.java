// Stand-in for the Omni ad SDK (not served): proof of an earned reward.
package com.ysjx.omni;

import java.util.Map;

public class AdRewardVerify {
    public final String placementId;
    public final String userId;
    public final Map<String, String> extra;

    public AdRewardVerify(String placementId, String userId, Map<String, String> extra) {
        this.placementId = placementId;
        this.userId = userId;
        this.extra = extra;
    }
}
