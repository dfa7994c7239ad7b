// Stand-in for ByteDance's DJX short-drama SDK (not served): settings of the drama home widget.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public final DJXDramaDetailConfig detailConfig;
    public boolean backBtnShown, pageTitleShown;
    public IDJXDramaHomeListener homeListener;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig config) {
        detailConfig = config;
    }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig config) {
        return new DJXWidgetDramaHomeParams(config);
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        backBtnShown = show;
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        pageTitleShown = show;
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener l) {
        homeListener = l;
        return this;
    }
}
