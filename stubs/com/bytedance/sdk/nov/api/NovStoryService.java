// Stand-in for ByteDance's Nov short-story SDK (not served): favourites and history service, answering on the main looper.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.model.NovStory;
import java.util.ArrayList;
import java.util.List;

public final class NovStoryService {
    NovStoryService() {}

    public void storyFavoriteCancel(int id, INovCallback<Boolean> callback) {
        if (!NovSdk.isStartSuccess()) {
            fail(callback, -1, "NovSdk未启动");
            return;
        }
        NovStory s = NovSdk.STORIES.get(id);
        if (!NovSdk.remove(NovSdk.FAVORITES, id)) {
            fail(callback, -2, "该故事未收藏");
            return;
        }
        if (s != null) {
            s.isFavorite = false;
            s.favoriteTime = "";
        }
        NovSdk.post(() -> callback.onSuccess(true, new DJXOthers()));
    }

    /** page is 1-based (0 counts as 1). */
    public void getStoryFavorite(int page, int pageSize, INovCallback<List<NovStory>> callback) {
        slice(NovSdk.FAVORITES, page, pageSize, callback);
    }

    public void getStoryHistory(int page, int pageSize, INovCallback<List<NovStory>> callback) {
        slice(NovSdk.HISTORY, page, pageSize, callback);
    }

    private static void slice(List<NovStory> all, int page, int size, INovCallback<List<NovStory>> callback) {
        if (!NovSdk.isStartSuccess() || size <= 0) {
            fail(callback, -1, size <= 0 ? "pageSize无效" : "NovSdk未启动");
            return;
        }
        int from = Math.max(0, page - 1) * size;
        List<NovStory> out = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        NovSdk.post(() -> callback.onSuccess(out, new DJXOthers()));
    }

    private static void fail(INovCallback<?> callback, int code, String msg) {
        NovSdk.post(() -> callback.onError(new DJXError(code, msg)));
    }
}
