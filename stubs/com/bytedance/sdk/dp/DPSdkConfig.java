// Stand-in for ByteDance's DP short-video SDK (not served): start configuration.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    final boolean debug;

    private DPSdkConfig(boolean debug) {
        this.debug = debug;
    }

    public static final class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(debug);
        }
    }
}
