// Stand-in for ByteDance's DP short-video SDK (not served): a widget built by the SDK, shown as a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    boolean canBackPress();

    void destroy();
}
