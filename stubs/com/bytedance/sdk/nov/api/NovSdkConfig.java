// Stand-in for ByteDance's Nov short-story SDK (not served): start configuration.
package com.bytedance.sdk.nov.api;

public final class NovSdkConfig {
    final boolean debug, newUser;

    private NovSdkConfig(boolean debug, boolean newUser) {
        this.debug = debug;
        this.newUser = newUser;
    }

    public static final class Builder {
        private boolean debug, newUser;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public NovSdkConfig build() {
            return new NovSdkConfig(debug, newUser);
        }
    }
}
