// Stand-in for ByteDance's Nov short-story SDK (not served): options of the story home widget.
package com.bytedance.sdk.nov.api.params;

public class NovWidgetHomeParams {
    public final NovReaderConfig readerConfig;

    public NovWidgetHomeParams(NovReaderConfig readerConfig) {
        this.readerConfig = readerConfig;
    }
}
