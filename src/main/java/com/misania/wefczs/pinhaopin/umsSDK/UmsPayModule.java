/*
 * Exposes payment calls to React Native under the name UmsPayModule. Each pay method wraps the
 * payData string from JavaScript in a new UnifyPayRequest with a fixed channel code and sends it
 * through the UnifyPayPlugin instance for this context. payCloudQuickPay instead extracts a tn
 * value and starts a payment through UPPayAssistEx.
 */
package com.misania.wefczs.pinhaopin.umsSDK;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UmsPayModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;
  public UmsPayModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "UmsPayModule";
  }

  @ReactMethod
  public void isAppInstalled(String appPackage, Promise promise) {
    PackageManager pm = this.reactContext.getPackageManager();
    try {
      // Resolves true when the package is found and false when it is not; the promise is never
      // rejected.
      PackageInfo pi = pm.getPackageInfo(appPackage, 0);
      if (pi == null) {
        promise.resolve(false);
        return;
      }
      promise.resolve(true);
    } catch (PackageManager.NameNotFoundException e) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void initSDK() {

  }

  @ReactMethod
  public void payWXSDK(String payData) {
    //配置支付通道
    UnifyPayRequest msg = new UnifyPayRequest();
    msg.payChannel = "01";
    // payData is passed as given; payWX and payAliSDK differ from this method only in the channel
    // code.
    msg.payData = payData;
    UnifyPayPlugin.getInstance(reactContext).sendPayRequest(msg);
  }

  @ReactMethod
  public void payWX(String payData) {
    UnifyPayRequest msg = new UnifyPayRequest();
    msg.payChannel = "05";
    msg.payData = payData;
    UnifyPayPlugin.getInstance(reactContext).sendPayRequest(msg);
  }

  @ReactMethod
  public void payAliSDK(String payData) {
    UnifyPayRequest msg = new UnifyPayRequest();
    msg.payChannel = "02";
    msg.payData = payData;
    UnifyPayPlugin.getInstance(reactContext).sendPayRequest(msg);
  }

  @ReactMethod
  public void payAliPayMiniPro(String payData) {
    UnifyPayRequest msg = new UnifyPayRequest();
    msg.payChannel = "03";
    // Matches only the exact text "appScheme":"" with no spaces, and replace fills every such
    // occurrence with the fixed scheme value.
    if (payData.contains("\"appScheme\":\"\"")) {
      payData = payData.replace("\"appScheme\":\"\"", "\"appScheme\":\"iOS:pinhaopin;Android:pinhaopin\"");
    }
    msg.payData = payData;
    UnifyPayPlugin.getInstance(reactContext).sendPayRequest(msg);
  }

  @ReactMethod
  public void payCloudQuickPay(String tn) {
    String tns = "空";
    try {
      // The argument is parsed as a JSON object and its field named tn is read; malformed JSON or
      // a missing field is only logged, and startPay still runs with the initial text of tns.
      JSONObject object = new JSONObject(tn);
      tns = object.getString("tn");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    UPPayAssistEx.startPay(this.reactContext, null, null, tns, "00");
  }
}
