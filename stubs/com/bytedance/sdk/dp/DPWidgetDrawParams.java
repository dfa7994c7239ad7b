// Stand-in for ByteDance's DP short-video SDK (not served): options of the draw (video feed) widget.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    /**
     * Of these options, the stub fragment reads only channelType, hideClose, closeListener,
     * hideChannelName and listener; adOffset, drawContentType, showGuide and hideFollow are stored
     * but have no effect here.
     */
    int adOffset, drawContentType, channelType = 1;
    boolean showGuide, hideClose, hideChannelName, hideFollow;
    View.OnClickListener closeListener;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {}

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        drawContentType = type;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        showGuide = show;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener onClose) {
        hideClose = hide;
        closeListener = onClose;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener l) {
        listener = l;
        return this;
    }

    /** 2 = follow page (followed authors' videos only); other values serve every video. */
    public DPWidgetDrawParams drawChannelType(int type) {
        channelType = type;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        hideFollow = hide;
        return this;
    }
}
