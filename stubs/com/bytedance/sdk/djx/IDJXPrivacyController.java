// Stand-in for ByteDance's DJX short-drama SDK (not served): the host's privacy answers.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
