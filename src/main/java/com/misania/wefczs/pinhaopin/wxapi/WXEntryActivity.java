/*
 * Receives WeChat SDK callbacks for the app. onCreate builds the IWXAPI handle, passes the launch
 * intent to WeChatModule and finishes at once; an intent delivered later through onNewIntent goes
 * to api.handleIntent with this activity as handler, which calls onReq or onResp. Pay and
 * mini-program launch responses bring MainActivity back to the front and close this activity,
 * while other response types are only logged.
 */
package com.misania.wefczs.pinhaopin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.misania.wefczs.pinhaopin.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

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
        // setIntent comes first so getIntent passes the new intent rather than the launch one; api
        // is set in onCreate, which runs before any onNewIntent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "WXEntryActivity --- onResp" + resp.getType());
        // A pay response shows a toast from errCode: OK and user cancel get fixed texts, and any
        // other code keeps the failure text with errStr.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String str = "支付失败：" + resp.errStr;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    str = "支付成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    str = "支付取消";
                    break;
            }
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
            // forward, activities above it are closed, and it receives onNewIntent instead of a
            // new instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
