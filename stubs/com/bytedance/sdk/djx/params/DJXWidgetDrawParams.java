// Stand-in for ByteDance's DJX short-drama SDK (not served): settings of the drama feed widget.
package com.bytedance.sdk.djx.params;

import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    public int adOffset, drawContentType, drawChannelType;
    public boolean closeHidden, channelNameHidden, favorHidden, likeHidden;
    public View.OnClickListener closeListener;
    public IDJXDrawListener playListener;
    public IDJXAdListener adListener;
    public DJXDramaDetailConfig detailConfig;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int v) {
        adOffset = v;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int v) {
        drawContentType = v;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int v) {
        drawChannelType = v;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener onClose) {
        closeHidden = hide;
        closeListener = onClose;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        channelNameHidden = hide;
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        favorHidden = hide;
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        likeHidden = hide;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener l) {
        playListener = l;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener l) {
        adListener = l;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }
}
