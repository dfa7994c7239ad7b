// Stand-in for ByteDance's DJX short-drama SDK (not served): how the host unlocks episodes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
