// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): entry point; init, start and readiness.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean ready;
    static boolean fill = true;
    static boolean rewardValid = true;
    static boolean playError;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig cfg) {
        config = cfg;
    }

    public static void start(Callback cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || config.appId == null || config.appId.isEmpty()) {
                cb.fail(4000, config == null ? "未调用init" : "appId为空");
            } else {
                ready = true;
                cb.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    // stand-in control: a test's own call may turn fill off
    public static void setFill(boolean on) {
        fill = on;
    }

    // stand-in control: a test's own call may make a played reward video arrive invalid
    public static void setRewardValid(boolean valid) {
        rewardValid = valid;
    }

    // stand-in control: a test's own call may make reward videos fail to play; the user can then only close them
    public static void setPlayError(boolean on) {
        playError = on;
    }
}
