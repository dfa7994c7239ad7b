// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): SDK configuration (only the app id matters here).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

public class TTAdConfig {
    final String appId;

    TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        /**
         * Only appId is kept in this stub, and the other setters drop their argument, whereas the
         * real config applies them.
         */
        public Builder appName(String name) {
            return this;
        }

        public Builder useMediation(boolean on) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean on) {
            return this;
        }

        public Builder debug(boolean on) {
            return this;
        }

        public Builder supportMultiProcess(boolean on) {
            return this;
        }

        public Builder setMediationConfig(IMediationConfig cfg) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
