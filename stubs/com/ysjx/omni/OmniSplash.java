// Stand-in for the Omni ad SDK (not served): a splash ad, shown for 3 s unless auto hide is off.
package com.ysjx.omni;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ysjx.omni.domain.OmniError;
import com.ysjx.omni.listener.OmniAdsSplashListener;
import com.ysjx.omni.req.SplashOmniRequest;

public class OmniSplash {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashOmniRequest req;
    private final OmniAdsSplashListener listener;
    private View view;

    public OmniSplash(Activity activity, SplashOmniRequest request, OmniAdsSplashListener listener) {
        req = request;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        handler.post(() -> {
            String id = req.getPlacementId();
            OmniError e = OmniAds.check(id);
            if (e != null) {
                listener.onSplashAdFailToLoad(e, id);
                return;
            }
            listener.onSplashAdSuccessLoad(id);
            view = AdViews.add(container, "开屏广告", 0xFFE53935, v -> listener.onSplashAdClicked(), v -> close());
            listener.onSplashAdSuccessPresent();
            if (!req.isDisableAutoHideAd()) handler.postDelayed(this::close, 3000);
        });
    }

    private void close() {
        destroy();
        listener.onSplashClosed();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        AdViews.remove(view);
        view = null;
    }
}
