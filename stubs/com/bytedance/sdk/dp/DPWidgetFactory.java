// Stand-in for ByteDance's DP short-video SDK (not served): builds the SDK's widgets.
package com.bytedance.sdk.dp;

public final class DPWidgetFactory {
    DPWidgetFactory() {}

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DPDrawFragment f = new DPDrawFragment();
        if (params != null) f.params = params;
        return f;
    }
}
