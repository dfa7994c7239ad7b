// Stand-in for ByteDance's Nov short-story SDK (not served): supplies the ad views placed between reader lines.
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.widget.AbsNovLineView;

public interface INovMiddleLineAdProvider {
    AbsNovLineView getView();

    /** The first ad goes after this line (1-based, counted over the whole story). */
    int getStartLineNumber();

    /** Lines between later ads; originalPageSize is the reader's lines per page. */
    int getInsertInterval(int originalPageSize);
}
