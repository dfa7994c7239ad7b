// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): mediation configuration.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationConfig {
}
