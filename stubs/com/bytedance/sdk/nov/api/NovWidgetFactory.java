// Stand-in for ByteDance's Nov short-story SDK (not served): builds the story home widget and opens the reader.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;

public final class NovWidgetFactory {
    NovWidgetFactory() {}

    public IDJXWidget createStoryHome(NovWidgetHomeParams params) {
        NovHomeFragment f = new NovHomeFragment();
        f.config = params == null ? null : params.readerConfig;
        return f;
    }

    /** Starts NovReaderActivity from the application context given to NovSdk.init. */
    public void openReader(NovWidgetReaderParams params) {
        if (NovSdk.context == null) throw new IllegalStateException("NovSdk.init not called");
        NovReaderActivity.open(NovSdk.context, params.story, params.readerConfig);
    }
}
