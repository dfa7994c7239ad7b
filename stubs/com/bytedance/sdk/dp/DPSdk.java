// Stand-in for ByteDance's DP short-video SDK (not served): entry point, serving the videos of dp_catalog.json.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    static final List<JSONObject> VIDEOS = new ArrayList<>();
    private static Context context;
    private static boolean started;
    private static final DPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {}

    /**
     * The settingFile and config arguments are ignored in this stub, unlike the real SDK, which
     * reads its app settings from the named setting file.
     */
    public static void init(Context ctx, String settingFile, DPSdkConfig config) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void start(final StartListener listener) {
        final String err = context == null ? "DPSdk.init not called" : load();
        new Handler(Looper.getMainLooper()).post(() -> {
            started = err == null;
            if (listener != null) listener.onStartComplete(started, started ? "success" : err);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static DPWidgetFactory factory() {
        return FACTORY;
    }

    private static String load() {
        if (!VIDEOS.isEmpty()) return null;
        try (InputStream in = DPSdk.class.getResourceAsStream("/dp_catalog.json")) {
            if (in == null) return "dp_catalog.json missing";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray a = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < a.length(); i++) VIDEOS.add(a.getJSONObject(i));
            return null;
        } catch (Exception e) {
            VIDEOS.clear();
            return "dp_catalog.json: " + e;
        }
    }
}
