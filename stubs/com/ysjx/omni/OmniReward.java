// Stand-in for the Omni ad SDK (not served): a reward video ad, played as a 5 s overlay.
package com.ysjx.omni;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ysjx.omni.domain.OmniError;
import com.ysjx.omni.listener.OmniAdsRewardListener;
import com.ysjx.omni.req.RewardOmniRequest;

import java.util.Map;

public class OmniReward {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardOmniRequest req;
    private final OmniAdsRewardListener listener;
    private boolean ready;
    private View overlay;

    public OmniReward(Activity activity, RewardOmniRequest request, OmniAdsRewardListener listener) {
        req = request;
        this.listener = listener;
    }

    public void loadRewardAd() {
        handler.post(() -> {
            String id = req.getPlacementId();
            OmniError e = OmniAds.check(id);
            if (e != null) {
                listener.onVideoAdLoadError(e, id);
            } else {
                ready = true;
                listener.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        String id = req.getPlacementId();
        if (!ready) {
            handler.post(() -> listener.onVideoAdPlayError(new OmniError(1004, "广告未就绪"), id));
            return;
        }
        ready = false;
        overlay = AdViews.add(activity.findViewById(android.R.id.content), "激励视频广告", 0xEE000000,
                v -> listener.onVideoAdClicked(), v -> end(null, null));
        handler.post(listener::onVideoAdPlayStart);
        handler.postDelayed(() -> end(id, options), 5000);
    }

    // id == null: skipped, no reward
    private void end(String id, Map<String, String> options) {
        destroy();
        if (id != null) {
            listener.onVideoRewarded(id, new AdRewardVerify(id, req.getUserId(), options));
            listener.onVideoAdPlayEnd();
        }
        listener.onVideoAdClosed();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(overlay);
        overlay = null;
        ready = false;
    }
}
