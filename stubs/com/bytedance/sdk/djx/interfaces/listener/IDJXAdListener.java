// Stand-in for ByteDance's DJX short-drama SDK (not served): ad events inside the SDK's widgets (this stand-in's widgets show no ads).
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {
    public void onDJXAdShow(Map<String, Object> map) {
    }

    public void onDJXAdClicked(Map<String, Object> map) {
    }
}
