// Stand-in for ByteDance's DJX short-drama SDK (not served): settings of a drama player (free set, unlock, listeners, what to hide).
package com.bytedance.sdk.djx.model;

import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener playListener;
    private IDJXAdListener adListener;
    public boolean backHidden, favorHidden, likeHidden, rewardDialogHidden, moreHidden, topInfoHidden, bottomInfoHidden, cellularToastHidden, infiniteScroll;
    public View.OnClickListener backListener;
    public int scriptTipsTopMargin, icpTipsBottomMargin, topOffset, bottomOffset;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener l) {
        playListener = l;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener l) {
        adListener = l;
        return this;
    }

    public IDJXAdListener getAdListener() {
        return adListener;
    }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener onBack) {
        backHidden = hide;
        backListener = onBack;
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        favorHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        likeHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        rewardDialogHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideMore(boolean hide) {
        moreHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) {
        topInfoHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        bottomInfoHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) {
        cellularToastHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DJXDramaDetailConfig setScriptTipsTopMargin(int v) {
        scriptTipsTopMargin = v;
        return this;
    }

    public DJXDramaDetailConfig setIcpTipsBottomMargin(int v) {
        icpTipsBottomMargin = v;
        return this;
    }

    public DJXDramaDetailConfig setTopOffset(int v) {
        topOffset = v;
        return this;
    }

    public DJXDramaDetailConfig setBottomOffset(int v) {
        bottomOffset = v;
        return this;
    }
}
