// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): loads reward and splash ads.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        handler.post(() -> {
            CSJAdError e = check(slot);
            if (e != null) {
                l.onError(e.getCode(), e.getMsg());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    /**
     * timeoutMs is ignored in this stub, while the real SDK reports a load failure once the
     * timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeoutMs) {
        handler.post(() -> {
            CSJAdError e = check(slot);
            if (e != null) l.onSplashLoadFail(e);
            else l.onSplashLoadSuccess(new CSJSplashAd(l));
        });
    }

    private static CSJAdError check(AdSlot s) {
        if (!TTAdSdk.isSdkReady()) return new CSJAdError(4000, "SDK未初始化");
        if (s.codeId == null || s.codeId.isEmpty()) return new CSJAdError(40006, "代码位ID为空");
        if (!TTAdSdk.fill) return new CSJAdError(20001, "无广告填充");
        return null;
    }
}
