// Stand-in for ByteDance's DJX short-drama SDK (not served): how unlock ads are chosen.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_SPECIFIC
}
