/*
 * A React Native module named TurboModule that sets up two ad SDKs and, for JavaScript, plays
 * reward ads and opens splash and drama screens. initSDK clears the files under filesDir/mmkv,
 * configures and initializes OmniAds, then initializes and starts TTAdSdk with mediation on; the
 * load methods use the SDKs it set up. The two reward methods build a request on the UI thread,
 * show the ad as soon as it loads and answer a JS callback. The splash and drama methods only
 * start activities from the current activity. The two splash methods differ only in the isOmni
 * extra passed to SplashActivity.
 */
package com.misania.wefczs.pinhaopin.turboSdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.misania.wefczs.pinhaopin.MainApplication;
import com.ysjx.omni.AdRewardVerify;
import com.ysjx.omni.OmniAds;
import com.ysjx.omni.OmniReward;
import com.ysjx.omni.domain.OmniError;
import com.ysjx.omni.listener.OmniAdsRewardListener;
import com.ysjx.omni.req.RewardOmniRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TurboModule extends ReactContextBaseJavaModule {
    /**
     * Used by delSharedPrefs to find the app's files directory.
     */
    private final ReactApplicationContext reactContext;
    /**
     * Captured once at construction. The methods below don't read it; each asks for the current
     * activity again when it runs.
     */
    Activity currentActivity;

    /**
     * Holds the Omni reward ad built by the latest loadReward call. Its listener reads this field
     * to show the ad on load and to destroy it on close, and a later call replaces it.
     */
    OmniReward rewardAd;
    TurboModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
        currentActivity = getCurrentActivity();
    }

    @Override
    public String getName() {
        return "TurboModule";
    }

    @ReactMethod
    public void initSDK() {
        // Runs before either SDK is initialized, so initialization only starts once the files are
        // gone.
        delSharedPrefs();
        // The cast requires the application object to be MainApplication; any other Application
        // class throws ClassCastException here.
        MainApplication application = (MainApplication) getReactApplicationContext().getApplicationContext();
        OmniAds omni = OmniAds.getInstance();
        omni.setAdultContentEnabled(true);
        omni.setDebugEnabled(true);
        omni.setPersonalizedAdvertisingEnabled(true);
        omni.initialize(application, "YOUR_OMNI_APP_ID");
        // The application context is passed, so the SDK is not tied to whichever activity is
        // current.
        TTAdSdk.init(getReactApplicationContext().getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID") // 字节广告 appId
                        .appName("拼好拼")
                        .useMediation(true) //关闭 Mediation 请求传 false
                        .build());
        // The start result is only logged. initSDK returns to JS before either callback arrives,
        // so a load call can come in before start has succeeded.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("TurboModule", "TTAdSdk.start success");
            }
            @Override
            public void fail(int code, String msg) {
                Log.e("TurboModule", "code:" + code + ", msg:" + msg);
            }
        });
    }

    /**
     * Deletes only the direct entries of filesDir/mmkv. File.delete fails on a non-empty
     * subdirectory and its result is ignored, so such entries stay. Nothing happens when the
     * directory is absent or listFiles returns null.
     */
    private void delSharedPrefs() {
        File sharedPrefsPath = new File(reactContext.getFilesDir(), "mmkv");
        if (sharedPrefsPath.exists() && sharedPrefsPath.isDirectory()) {
            File[] sharedPrefsFiles = sharedPrefsPath.listFiles();
            if (sharedPrefsFiles != null) {
                for (File file : sharedPrefsFiles) {
                    file.delete();
                }
            }
        }
    }

    @ReactMethod
    public void loadReward(String userId, final Callback callBack) {
        // Posted to the main looper because OmniReward is built and shown with an activity, while
        // a React method runs on the module's native thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> options = new HashMap<>();
                options.put("placementId", "4818461473574249");
                options.put("type", "daily-task-ad");
                options.put("userId", userId);
                // The placement id and userId appear twice: as the request's arguments and again
                // inside the options map, which is also passed to show().
                RewardOmniRequest rewardRequest = new RewardOmniRequest("4818461473574249", userId, options);
                // requireNonNull throws inside the posted runnable when no activity is current,
                // and in that case the JS callback is never invoked.
                rewardAd = new OmniReward(Objects.requireNonNull(getReactApplicationContext().getCurrentActivity()), rewardRequest, new OmniAdsRewardListener() {
                    @Override
                    public void onVideoAdLoadSuccess(String placementId) {
                        Log.i(  "OmniReward", "onRewardAdLoadSuccess 广告成功加载---" + placementId);
                        // 如果是延迟加载逻辑，请在广告加载成功后，进行播放，
                        if (rewardAd != null && rewardAd.isReady()) {
                            rewardAd.show(
                                    Objects.requireNonNull(getReactApplicationContext().getCurrentActivity()),
                                    options
                            );
                        }
                        // The JS callback gets no arguments, both here and on a load error, so JS
                        // learns only that loading finished, not the outcome or the reward.
                        callBack.invoke();
                    }

                    @Override
                    public void onVideoAdPlayEnd() {
                        Log.i("OmniReward", "onRewardAdPlayEnd 广告播放结束");
                    }

                    @Override
                    public void onVideoAdPlayStart() {
                        Log.i("OmniReward", "onRewardAdPlayStart 广告成功展示");
                    }

                    @Override
                    public void onVideoAdClicked() {
                        Log.i("OmniReward", "onRewardAdClicked 广告被点击");
                    }

                    @Override
                    public void onVideoRewarded(String placementId, AdRewardVerify adRewardVerify) {
                        Log.i("OmniReward", "onRewardSuccess 广告获取奖励");
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.i("OmniReward", "onRewardAdClosed 广告关闭");
                        // The field keeps pointing at the destroyed ad until the next loadReward
                        // replaces it.
                        rewardAd.destroy();

                    }

                    @Override
                    public void onVideoAdLoadError(OmniError omniError, String placementId) {
                        Log.e("OmniReward", "onRewardAdLoadError 广告加载失败: code:" + omniError.code + ", msg:" + omniError.msg + "---" + placementId);
                        callBack.invoke();
                    }

                    @Override
                    public void onVideoAdPlayError(OmniError omniError, String placementId) {
                        Log.e("OmniReward", "onRewardAdPlayError 广告播放出错" + "---" + placementId);
                    }
                });
                // Loading starts only after the listener has been attached, so no load callback
                // can arrive before there is something to receive it.
                rewardAd.loadRewardAd();


            }
        });
    }

    @ReactMethod
    public void loadRewardTT(String userId, final Callback callBack) {
        String encodedString;
        try {
            // The ext payload is URL-encoded JSON. UTF-8 is a charset every Java runtime must
            // support, so the catch below does not trigger in practice.
            encodedString = URLEncoder.encode("{\"type\": \"daily-task-ad\"}", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
       // The activity is read once on the calling thread and reused both to create the ad native
       // and to show the ad. requireNonNull throws here, before any ad callback, when no activity
       // is current.
       Activity act = getReactApplicationContext().getCurrentActivity();
        Objects.requireNonNull(act).runOnUiThread(() -> {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(act);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("103781278") //广告代码位ID
                    .setUserID(userId) //用户 id,必传参数
                    .setExt(encodedString) //附加参数，可选
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();

            // Result contract: false on a load error or a playback error, true when the ad closes
            // without one. A React Native Callback permits a single invocation.
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("TurboModule", "loadRewardTT error" + message);
                    callBack.invoke(false);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.i("TurboModule", "loadRewardTT load");
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        // Set once a playback error has answered JS, so the close that follows
                        // doesn't invoke the one-shot callback again.
                        private boolean answered;

                        @Override
                        public void onAdShow() {
                            Log.i("TurboModule", "loadRewardTT show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.i("TurboModule", "loadRewardTT click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.i("TurboModule", "loadRewardTT close");
                            // Mediation resources are released before JS is answered. Example: a
                            // skip followed by a close only logs in onSkippedVideo, so JS still
                            // receives true.
                            ad.getMediationManager().destroy();
                            if (!answered) callBack.invoke(true);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("TurboModule", "loadRewardTT complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.i("TurboModule", "loadRewardTT error");
                            // Example: an error followed by a close sends false here and sets the
                            // flag, so onAdClose then only destroys the ad.
                            answered = true;
                            callBack.invoke(false);
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            Log.i("TurboModule", "loadRewardTT verify");
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            Log.i("TurboModule", "loadRewardTT arrived");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.i("TurboModule", "loadRewardTT skipped");
                        }
                    });
                    // The ad is shown as soon as it loads rather than after the cached callbacks,
                    // both of which only log.
                    ad.showRewardVideoAd(act);
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i("TurboModule", "loadRewardTT cached");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    Log.i("TurboModule", "loadRewardTT onRewardVideoCached");
                }
            });
        });
    }


    @ReactMethod
    public void loadSplashTT(final Callback callback) {
        Activity act = getCurrentActivity();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isOmni false makes SplashActivity take its TT path.
                Intent intent = new Intent(act, SplashActivity.class);
                intent.putExtra("isOmni", false);
                act.startActivity(intent);
            }
        });

    }

    @ReactMethod
    public void loadSplash(final Callback callback) {
        Activity act = getCurrentActivity();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isOmni true makes SplashActivity take its Omni path; otherwise this is the same
                // as loadSplashTT.
                Intent intent = new Intent(act, SplashActivity.class);
                intent.putExtra("isOmni", true);
                act.startActivity(intent);
            }
        });
    }

    @ReactMethod
    public void loadDJJC(String appKey) {
        Activity act = getCurrentActivity();
        // The drama home takes its caller's argument as "userId"; without it 我的 never opens.
        act.startActivity(new Intent(act, DramaHomeActivity.class).putExtra("userId", appKey));
    }

    @ReactMethod
    public void loadDP(String placementId) {
        Activity act = getCurrentActivity();
        act.startActivity(new Intent(act, DPActivity.class));
    }

    @ReactMethod
    public void loadDJ() {
        Activity act = getCurrentActivity();
        // Starts DramaActivity with no extras from the activity current at call time.
        act.startActivity(new Intent(act, DramaActivity.class));
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Keep: Required for RN built in Event Emitter Calls.
    }
}
