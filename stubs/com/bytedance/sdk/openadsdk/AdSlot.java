// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): an ad request (only the code id matters here).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String id) {
            codeId = id;
            return this;
        }

        /**
         * Every setter but setCodeId drops its argument in this stub, while the real AdSlot keeps
         * these values for the request.
         */
        public Builder setUserID(String id) {
            return this;
        }

        public Builder setExt(String ext) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float w, float h) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
