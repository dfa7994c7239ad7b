// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): a loaded reward video ad, played as a 5 s overlay.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager manager = new MediationBaseManager(this::release);
    private RewardAdInteractionListener listener;
    private View overlay;
    private boolean used;

    TTRewardVideoAd() {
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void showRewardVideoAd(Activity activity) {
        if (used) {
            handler.post(() -> {
                if (listener != null) listener.onVideoError();
            });
            return;
        }
        used = true;
        // The real SDK plays the video in its own full-screen activity, while here an overlay is
        // added to the given activity's content view, so the host activity stays resumed.
        overlay = AdViews.add(AdViews.content(activity), "激励视频广告", 0xEE000000, v -> {
            if (listener != null) listener.onAdVideoBarClick();
        }, v -> end(false));
        if (TTAdSdk.playError) {
            handler.post(() -> {
                if (listener != null) listener.onVideoError();
            });
            return;
        }
        handler.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        handler.postDelayed(() -> end(true), 5000);
    }

    private void end(boolean rewarded) {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(overlay);
        overlay = null;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        if (rewarded) {
            l.onVideoComplete();
            l.onRewardVerify(TTAdSdk.rewardValid, 1, "奖励", 0, "");
            l.onRewardArrived(TTAdSdk.rewardValid, 0, new Bundle());
        } else if (!TTAdSdk.playError) {
            l.onSkippedVideo();
        }
        l.onAdClose();
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(overlay);
        overlay = null;
        listener = null;
        used = true;
    }
}
