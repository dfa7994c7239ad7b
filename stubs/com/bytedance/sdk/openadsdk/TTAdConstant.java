// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
