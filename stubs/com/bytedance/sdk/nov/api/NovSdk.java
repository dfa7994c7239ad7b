// Stand-in for ByteDance's Nov short-story SDK (not served): entry point, holding nov_catalog.json and the reading state.
package com.bytedance.sdk.nov.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.nov.api.model.NovStory;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NovSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }

    static Context context;
    static final Map<Integer, NovStory> STORIES = new LinkedHashMap<>();
    static final Map<Integer, Integer> FREE_PAGES = new HashMap<>();
    static final Set<Integer> UNLOCKED = new HashSet<>();
    /** Newest first. */
    static final List<NovStory> FAVORITES = new ArrayList<>(), HISTORY = new ArrayList<>();
    private static boolean started;
    private static final NovWidgetFactory FACTORY = new NovWidgetFactory();
    private static final NovStoryService SERVICE = new NovStoryService();

    private NovSdk() {}

    /**
     * The settingFile and config arguments are ignored in this stub and only the context is kept,
     * whereas the real init uses the setting file and config to set the SDK up.
     */
    public static void init(Context ctx, String settingFile, NovSdkConfig config) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void start(final StartListener listener) {
        // Stories are read once from the bundled nov_catalog.json resource here, while the real
        // SDK takes its story content from ByteDance's service.
        final String err = context == null ? "NovSdk.init not called" : load();
        post(() -> {
            started = err == null;
            if (listener != null) {
                listener.onStartComplete(started, started ? "success" : err, started ? null : new DJXError(-1, err));
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static NovWidgetFactory factory() {
        return FACTORY;
    }

    public static NovStoryService service() {
        return SERVICE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Records an opened story in the history and returns the SDK's own copy of it. */
    static NovStory opened(NovStory s) {
        NovStory known = STORIES.get(s.id);
        if (known == null) known = s;
        known.actionTime = System.currentTimeMillis();
        remove(HISTORY, s.id);
        HISTORY.add(0, known);
        return known;
    }

    static boolean remove(List<NovStory> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String load() {
        if (!STORIES.isEmpty()) return null;
        try (InputStream in = NovSdk.class.getResourceAsStream("/nov_catalog.json")) {
            if (in == null) return "nov_catalog.json missing";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray a = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                NovStory s = new NovStory(o.getInt("id"), o.getString("title"), o.optString("desc"),
                        o.optString("content"), o.optString("author"), o.optString("coverImage"),
                        o.optInt("imageType"), o.optInt("categoryId"), o.optString("categoryName"),
                        o.optInt("total"), o.optLong("createTime"), 0, 0f, o.optInt("statsCount"),
                        o.optBoolean("isFavorite"), o.optString("favoriteTime"), 0L);
                STORIES.put(s.id, s);
                FREE_PAGES.put(s.id, o.optInt("freePages", 2));
                if (s.isFavorite) FAVORITES.add(s);
            }
            FAVORITES.sort((x, y) -> y.favoriteTime.compareTo(x.favoriteTime));
            return null;
        } catch (Exception e) {
            STORIES.clear();
            FAVORITES.clear();
            return "nov_catalog.json: " + e;
        }
    }
}
