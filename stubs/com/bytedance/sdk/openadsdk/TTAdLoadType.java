// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): load type of a slot.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
