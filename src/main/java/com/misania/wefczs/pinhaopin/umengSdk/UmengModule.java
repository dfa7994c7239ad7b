/*
 * Exposes to React Native, under the name UmengModule, one call that starts the Umeng SDK and push
 * registration and one that reports the push device token. initSDK initializes UMConfigure,
 * registers with PushAgent and then hooks the application into JPush's activity lifecycle.
 * getDeviceToken only reads the stored field, so calling it before registration has succeeded
 * yields the initial value.
 */
package com.misania.wefczs.pinhaopin.umengSdk;

import android.app.Application;
import android.util.Log;

import cn.jiguang.plugins.push.JPushModule;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UmengModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;
  /**
   * Static, so the token is shared by every module instance in the process.
   */
  private static String deviceToken = "";

  public UmengModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "UmengModule";
  }
  @ReactMethod
  public void initSDK() {
    // 友盟初始化
    UMConfigure.init(reactContext, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
    // Push registration (its secret was handed to UMConfigure above) reports the device token kept for getDeviceToken.
    PushAgent.getInstance(reactContext).register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String token) {
        deviceToken = token;
      }

      @Override
      public void onFailure(String code, String msg) {
        // A failed registration is only logged and leaves the stored token unchanged.
        Log.e("UmengModule", "push register failed: " + code + " " + msg);
      }
    });
    JPushModule.registerActivityLifecycle((Application)getReactApplicationContext().getApplicationContext());
  }


  @ReactMethod
  public void getDeviceToken(Callback callback) {
    callback.invoke(deviceToken);
  }

}
