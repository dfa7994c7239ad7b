// Stand-in for ByteDance's DJX short-drama SDK (not served): the content service (lists, search, favourites, history); answers on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import java.util.List;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** page is 1-based. */
    void requestAllDramaByRecommend(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback);

    /** page is 1-based. */
    void requestDramaByCategory(String category, int page, int pageSize, int sortType, IDJXCallback<List<DJXDrama>> callback);

    /** page is 1-based. */
    void searchDrama(String keyword, boolean isFuzzy, int page, int pageSize, IDJXCallback<List<DJXDrama>> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback);

    /** page is 0-based, newest first. */
    void getFavorList(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback);

    /** page is 0-based, newest first. */
    void getDramaHistory(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback);
}
