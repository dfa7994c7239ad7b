// Stand-in for ByteDance's DJX short-drama SDK (not served): the SDK's start configuration.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public final boolean debug;
    public final boolean newUser;
    public IDJXPrivacyController privacyController;

    private DJXSdkConfig(Builder b) {
        debug = b.debug;
        newUser = b.newUser;
    }

    public void setPrivacyController(IDJXPrivacyController controller) {
        privacyController = controller;
    }

    public static class Builder {
        private boolean debug;
        private boolean newUser;

        public Builder debug(boolean d) {
            debug = d;
            return this;
        }

        public Builder newUser(boolean n) {
            newUser = n;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
