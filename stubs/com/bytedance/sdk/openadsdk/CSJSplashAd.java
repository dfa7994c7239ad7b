// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): a loaded splash ad, shown for 3 s.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager manager = new MediationBaseManager(this::release);
    private final TTAdNative.CSJSplashAdListener loadListener;
    private SplashAdListener listener;
    private View view;
    private boolean used;

    CSJSplashAd(TTAdNative.CSJSplashAdListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void showSplashView(ViewGroup container) {
        if (used) return;
        used = true;
        view = AdViews.add(container, "开屏广告", 0xFFE53935, v -> {
            if (listener != null) listener.onSplashAdClick(this);
        }, v -> close(1));
        // Render success is reported only after showSplashView in this stub, while the real SDK
        // reports it once loading and rendering finish, before any show call.
        handler.post(() -> {
            loadListener.onSplashRenderSuccess(this);
            if (listener != null) listener.onSplashAdShow(this);
        });
        handler.postDelayed(() -> close(2), 3000);
    }

    private void close(int type) {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(view);
        view = null;
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(view);
        view = null;
        listener = null;
        used = true;
    }
}
