// Stand-in for UnionPay's payment control (billing, not served): checks and records each start; nothing is ever paid.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (tn == null || tn.isEmpty() || !("00".equals(mode) || "01".equals(mode))) {
            Log.e("UPPay", "rejected: tn=" + tn + " mode=" + mode);
            return -1;
        }
        Log.i("UPPay", "startPay tn=" + tn + " mode=" + mode + " result=unpaid");
        return 0;
    }
}
