// Stand-in for the Omni ad SDK (not served): a reward ad request.
package com.ysjx.omni.req;

import java.util.Map;

public class RewardOmniRequest extends OmniRequest {
    public RewardOmniRequest(String placementId, String userId, Map<String, String> options) {
        super(placementId, userId, options);
    }
}
