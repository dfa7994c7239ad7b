/*
 * Receives WeChat SDK callbacks and is set up like WXEntryActivity: onCreate creates the IWXAPI
 * handle, hands the launch intent to WeChatModule and finishes, while intents arriving through
 * onNewIntent are dispatched by api.handleIntent to onReq and onResp. Unlike WXEntryActivity, it
 * shows no toast and starts no activity; pay results go to UnifyPayPlugin.
 */
package com.misania.wefczs.pinhaopin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    private static final String TAG = "debug";
    private Button button;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WeChatModule.handleIntent(getIntent());
        finish();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the intent first makes getIntent return the one just delivered.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the pay response is handled, and it goes to the UnifyPayPlugin WeChat listener. Every other
        // type is ignored.
        Log.d(TAG, "WXPayEntryActivity --- onResp" + resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, resp);
        }
    }
}
