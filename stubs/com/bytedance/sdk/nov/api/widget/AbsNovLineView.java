// Stand-in for ByteDance's Nov short-story SDK (not served): base of the host's views shown between reader lines.
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AbsNovLineView extends FrameLayout {
    public AbsNovLineView(Context context) {
        super(context);
    }
}
