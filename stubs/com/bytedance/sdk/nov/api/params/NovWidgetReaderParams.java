// Stand-in for ByteDance's Nov short-story SDK (not served): the story and options for opening the reader.
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.model.NovStory;

public class NovWidgetReaderParams {
    public final NovStory story;
    public final NovReaderConfig readerConfig;

    public NovWidgetReaderParams(NovStory story, NovReaderConfig readerConfig) {
        this.story = story;
        this.readerConfig = readerConfig;
    }
}
