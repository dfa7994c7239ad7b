// Stand-in for ByteDance's DJX short-drama SDK (not served): the content service over stubs/djx_catalog.json; favourites, history and unlocks kept in memory.
package com.bytedance.sdk.djx.core;

import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class DJXServiceImpl implements IDJXService {
    private static JSONArray catalog;
    // Insertion order = oldest first; values: favourite time, {episode, watch time}, last unlocked episode.
    private static final LinkedHashMap<Long, Long> FAVORS = new LinkedHashMap<>();
    private static final LinkedHashMap<Long, long[]> HISTORY = new LinkedHashMap<>();
    private static final Map<Long, Integer> UNLOCKED = new HashMap<>();

    /**
     * In this stub, dramas come only from the bundled djx_catalog.json resource, read once and
     * kept, whereas the real service requests them from the SDK's servers.
     */
    private static synchronized JSONArray catalog() throws Exception {
        if (catalog == null) {
            try (InputStream in = DJXServiceImpl.class.getResourceAsStream("/djx_catalog.json")) {
                if (in == null) throw new IllegalStateException("djx_catalog.json not found");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONArray a = new JSONArray(out.toString("UTF-8"));
                List<JSONObject> favs = new ArrayList<>();
                for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optBoolean("isFavor")) favs.add(a.getJSONObject(i));
                Collections.sort(favs, (x, y) -> Long.compare(x.optLong("favoriteTime"), y.optLong("favoriteTime")));
                for (JSONObject o : favs) FAVORS.put(o.optLong("id"), o.optLong("favoriteTime"));
                catalog = a;
            }
        }
        return catalog;
    }

    private static DJXDrama drama(JSONObject o) {
        DJXDrama d = new DJXDrama();
        d.id = o.optLong("id");
        d.title = o.optString("title");
        d.coverImage = o.optString("coverImage");
        d.status = o.optInt("status");
        d.total = o.optInt("total");
        d.index = o.optInt("index", 1);
        d.type = o.optString("type");
        d.typeId = o.optInt("typeId");
        d.desc = o.optString("desc");
        d.scriptName = o.optString("scriptName");
        d.scriptAuthor = o.optString("scriptAuthor");
        d.createTime = o.optLong("createTime");
        d.freeSet = o.optInt("freeSet");
        d.lockSet = o.optInt("lockSet");
        d.icpNumber = o.optString("icpNumber");
        d.levelLabel = o.optInt("levelLabel");
        d.isPotential = o.optBoolean("isPotential");
        Long fav = FAVORS.get(d.id);
        d.isFavor = fav != null;
        d.favoriteTime = fav == null ? 0 : fav;
        return d;
    }

    static List<DJXDrama> all() throws Exception {
        JSONArray a = catalog();
        List<DJXDrama> r = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) r.add(drama(a.getJSONObject(i)));
        return r;
    }

    static DJXDrama find(long id) throws Exception {
        for (DJXDrama d : all()) if (d.id == id) return d;
        return null;
    }

    static boolean isFavor(long id) {
        return FAVORS.containsKey(id);
    }

    static void setFavor(long id, boolean on) {
        FAVORS.remove(id);
        if (on) FAVORS.put(id, System.currentTimeMillis());
    }

    static void record(long id, int index) {
        HISTORY.remove(id);
        HISTORY.put(id, new long[]{index, System.currentTimeMillis()});
    }

    static int unlockedUpTo(long id) {
        Integer n = UNLOCKED.get(id);
        return n == null ? 0 : n;
    }

    static void unlock(long id, int upTo) {
        UNLOCKED.put(id, Math.max(upTo, unlockedUpTo(id)));
    }

    private static <T> List<T> page(List<T> list, int from, int size) {
        if (size <= 0 || from < 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private interface Work<T> {
        T run() throws Exception;
    }

    private static <T> void answer(IDJXCallback<T> cb, Work<T> work) {
        T result = null;
        DJXError error = null;
        try {
            result = work.run();
        } catch (Exception e) {
            error = new DJXError(-1, String.valueOf(e.getMessage()));
        }
        final T r = result;
        final DJXError err = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (err != null) cb.onError(err);
            else cb.onSuccess(r, new DJXOthers());
        });
    }

    private static List<DJXDrama> newestFirst(Map<Long, ?> ids) throws Exception {
        catalog();
        List<DJXDrama> r = new ArrayList<>();
        for (Long id : ids.keySet()) {
            DJXDrama d = find(id);
            if (d != null) r.add(0, d);
        }
        return r;
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        answer(callback, () -> {
            LinkedHashSet<String> types = new LinkedHashSet<>();
            for (DJXDrama d : all()) types.add(d.type);
            return new ArrayList<>(types);
        });
    }

    @Override
    public void requestAllDramaByRecommend(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> page(all(), (page - 1) * pageSize, pageSize));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int pageSize, int sortType, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> r = new ArrayList<>();
            for (DJXDrama d : all()) if (d.type.equals(category)) r.add(d);
            return page(r, (page - 1) * pageSize, pageSize);
        });
    }

    @Override
    public void searchDrama(String keyword, boolean isFuzzy, int page, int pageSize, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> r = new ArrayList<>();
            if (keyword != null && !keyword.isEmpty()) {
                for (DJXDrama d : all()) {
                    if (isFuzzy ? d.title.contains(keyword) || d.desc.contains(keyword) : d.title.equals(keyword)) r.add(d);
                }
            }
            return page(r, (page - 1) * pageSize, pageSize);
        });
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> r = new ArrayList<>();
            if (ids != null) for (Long id : ids) {
                DJXDrama d = id == null ? null : find(id);
                if (d != null) r.add(d);
            }
            return r;
        });
    }

    @Override
    public void getFavorList(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> page(newestFirst(FAVORS), page * pageSize, pageSize));
    }

    @Override
    public void getDramaHistory(int page, int pageSize, IDJXCallback<List<DJXDrama>> callback) {
        answer(callback, () -> {
            List<DJXDrama> r = newestFirst(HISTORY);
            for (DJXDrama d : r) {
                long[] h = HISTORY.get(d.id);
                d.index = (int) h[0];
                d.actionTime = h[1];
            }
            return page(r, page * pageSize, pageSize);
        });
    }
}
