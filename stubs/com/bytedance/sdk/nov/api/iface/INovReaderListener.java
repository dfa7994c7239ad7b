// Stand-in for ByteDance's Nov short-story SDK (not served): reader events.
package com.bytedance.sdk.nov.api.iface;

import android.app.Activity;
import com.bytedance.sdk.nov.api.model.NovStory;
import java.util.Map;
import kotlin.Pair;

public interface INovReaderListener {
    interface INovBackCallback {
        /** Lets the reader close. */
        void doBackPressed();
    }

    void onEnter(Map<String, Object> map);

    void onExit(Map<String, Object> map);

    void onPageSelected(Map<String, Object> map);

    Pair<Boolean, String> onChapterSelected(Map<String, Object> map);

    void onBookEnd(Map<String, Object> map);

    boolean isDelegateBackPressed();

    void onBackPressed(Activity context, NovStory story, INovBackCallback callback);
}
