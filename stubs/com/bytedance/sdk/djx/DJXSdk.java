// Stand-in for ByteDance's DJX short-drama SDK (not served): the SDK entry: init, start, widget factory and content service.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.core.DJXPLTImpl;
import com.bytedance.sdk.djx.core.DJXServiceImpl;
import com.bytedance.sdk.djx.model.DJXError;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg, DJXError error);
    }

    private static Context context;
    private static String settingsFile;
    private static DJXSdkConfig config;
    private static boolean inited;
    private static volatile boolean started;
    private static final IDJXWidgetFactory FACTORY = new DJXPLTImpl();
    private static final IDJXService SERVICE = new DJXServiceImpl();

    private DJXSdk() {
    }

    /**
     * This stub only keeps the arguments and sets inited; it never reads the named settings file,
     * which the real SDK loads its configuration from.
     */
    public static void init(Context ctx, String settingsFileName, DJXSdkConfig cfg) {
        context = ctx;
        settingsFile = settingsFileName;
        config = cfg;
        inited = true;
    }

    public static void start(final StartListener listener) {
        final boolean ok = inited;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) started = true;
            if (listener != null) {
                if (ok) listener.onStartComplete(true, "success", null);
                else listener.onStartComplete(false, "DJXSdk.init not called", new DJXError(-1, "DJXSdk.init not called"));
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public static IDJXService service() {
        return SERVICE;
    }
}
