/*
 * Shows one full-screen splash ad and closes itself when that ad ends or fails to appear. The
 * boolean "isOmni" intent extra picks which of two ad SDKs is used. With the extra set, an
 * OmniSplash loads and shows itself in the splash container. Otherwise the TT ad SDK is asked for
 * a splash ad sized to the screen, and the ad is shown in the same container once it loads. Each
 * failure callback and each close callback calls finish(), and onDestroy releases whichever ad
 * object was kept in the fields.
 */
package com.misania.wefczs.pinhaopin.turboSdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.misania.wefczs.pinhaopin.R;
import com.ysjx.omni.OmniSplash;
import com.ysjx.omni.domain.OmniError;
import com.ysjx.omni.listener.OmniAdsSplashListener;
import com.ysjx.omni.req.SplashOmniRequest;

public class SplashActivity extends AppCompatActivity{

    /**
     * Set in onCreate only on the Omni path; onDestroy destroys it and clears the reference.
     */
    private OmniSplash omniSplash = null;
    /**
     * Set only when a TT splash ad loads successfully, so a failed load leaves nothing for
     * onDestroy to release.
     */
    private CSJSplashAd csjSplashAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout container = findViewById(R.id.splash_ad_container);
        Intent intent = getIntent();
        // A missing extra defaults to false, so a launch without it takes the TT path.
        boolean omniAds = intent.getBooleanExtra("isOmni", false);
        if (omniAds) {
            SplashOmniRequest omniReq = new SplashOmniRequest("6876359651715053", "", null);
            // The disable flag is false, so the SDK's own auto-hide stays on.
            omniReq.setDisableAutoHideAd(false);
            omniSplash = new OmniSplash(this, omniReq, new OmniAdsSplashListener() {
                @Override
                public void onSplashAdSuccessPresent() {
                    Log.i("TurboModule", "onSplashAdSuccessPresent");
                }

                @Override
                public void onSplashAdSuccessLoad(String adId) {
                    Log.i("TurboModule", "onSplashAdSuccessLoad");
                }

                @Override
                public void onSplashAdFailToLoad(OmniError error, String adId) {
                    Log.e("TurboModule", "onSplashAdFailToLoad: code:" + error.code + " msg:" + error.msg);
                    // Finishing on a load failure drops back to the activity underneath instead of
                    // leaving an empty splash layout on screen.
                    finish();
                }

                @Override
                public void onSplashAdClicked() {
                    Log.i("TurboModule", "onSplashAdClicked");
                }

                @Override
                public void onSplashClosed() {
                    Log.i("TurboModule", "onSplashClosed");
                    // The Omni path ends the activity only through this close callback or the load
                    // failure above; a successful present does not finish it.
                    finish();
                }
            });
            omniSplash.loadAndShow(container);
        } else {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
            // The container is not laid out yet in onCreate; it fills the screen, so the screen's size is asked for.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("103783189")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setImageAcceptedSize(width, height)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            // The last argument, 3500, is the load timeout; a load that times out reports through
            // onSplashLoadFail and so also finishes the activity.
            adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    Log.i("SplashActivity", "onSplashLoadSuccess");
                    // Kept so that onDestroy can release the ad's mediation resources after the
                    // activity finishes.
                    csjSplashAd = ad;
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {

                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            // Any closeType ends the splash screen, whether the user skipped the
                            // ad or it ran out.
                            finish();
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {

                        }
                    });
                    // The ad is shown as soon as it loads; the render callbacks below only log or
                    // finish.
                    ad.showSplashView(container);
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    Log.e("SplashActivity", "onSplashLoadFail: code:" + error.getCode() + ", msg:" + error.getMsg());
                    finish();
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    Log.i("SplashActivity", "onSplashRenderSuccess");
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    Log.i("SplashActivity", "onSplashRenderFail");
                    // A render failure after a successful load also ends the activity, because the
                    // container would otherwise stay blank.
                    finish();
                }
            }, 3500);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing in onDestroy covers both the finish() calls above and the user leaving early.
        // Nulling each field prevents a second destroy if the method runs again.
        super.onDestroy();
        if (omniSplash != null) {
            omniSplash.destroy();
            omniSplash = null;
        }
        if (csjSplashAd != null) {
            csjSplashAd.getMediationManager().destroy();
            csjSplashAd = null;
        }
    }
}
