// Stand-in for ByteDance's Nov short-story SDK (not served): a reader page.
package com.bytedance.sdk.nov.api.model;

public class NovPage {
    /** 0-based page index within the story. */
    public final int index;

    public NovPage(int index) {
        this.index = index;
    }
}
