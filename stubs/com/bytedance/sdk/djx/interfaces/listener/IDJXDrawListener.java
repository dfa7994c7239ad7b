// Stand-in for ByteDance's DJX short-drama SDK (not served): playback events of the drama feed widget (same callbacks as the player's).
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDrawListener extends IDJXDramaListener {
}
