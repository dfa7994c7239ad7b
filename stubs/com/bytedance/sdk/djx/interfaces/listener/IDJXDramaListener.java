// Stand-in for ByteDance's DJX short-drama SDK (not served): playback events of a drama player widget.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXClose() {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }
}
