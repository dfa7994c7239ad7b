// Stand-in for ByteDance's Nov short-story SDK (not served): answer of a service call.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

public interface INovCallback<T> {
    void onSuccess(T data, DJXOthers others);

    void onError(DJXError error);
}
