// Stand-in for ByteDance's DJX short-drama SDK (not served): a widget that the SDK builds, shown as a fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentPage(int index);

    void destroy();
}
