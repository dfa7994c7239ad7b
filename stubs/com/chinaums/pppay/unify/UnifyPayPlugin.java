// Stand-in for ChinaUMS UnifyPay (billing, not served): checks and records each pay request; nothing is ever paid.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Arrays;
import java.util.List;

public class UnifyPayPlugin {
    static final String TAG = "UnifyPay";
    private static final List<String> CHANNELS = Arrays.asList("01", "02", "03", "04", "05");
    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (request == null || !CHANNELS.contains(request.payChannel)
                || request.payData == null || request.payData.isEmpty()) {
            Log.e(TAG, "rejected: channel=" + (request == null ? null : request.payChannel));
            return;
        }
        // No payment app is reachable here: the request is recorded and stays unpaid.
        Log.i(TAG, "request channel=" + request.payChannel + " payData=" + request.payData + " result=unpaid");
    }

    public WXListener getWXListener() {
        return new WXListener();
    }

    public static class WXListener {
        public void onResponse(Context context, BaseResp resp) {
            Log.i(TAG, "wechat response errCode=" + resp.errCode + " result=unpaid");
        }
    }
}
