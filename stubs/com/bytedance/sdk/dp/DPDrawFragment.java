// Stand-in for ByteDance's DP short-video SDK (not served): the draw widget, a plain fragment showing one video at a time.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class DPDrawFragment extends Fragment implements IDPWidget {
    DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
    private final List<JSONObject> videos = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int current;
    private boolean destroyed;
    private TextView title, author, groupId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // A video surface: dark, with light text.
        Context c = new ContextThemeWrapper(requireContext(), androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark);
        videos.clear();
        for (JSONObject v : DPSdk.VIDEOS) {
            if (params.channelType != 2 || v.optBoolean("follow")) videos.add(v);
        }
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        root.setBackgroundColor(Color.BLACK);
        if (!params.hideChannelName) text(root, params.channelType == 2 ? "关注" : "推荐");
        title = text(root, "");
        author = text(root, "");
        groupId = text(root, "");
        if (!params.hideClose) {
            text(root, "关闭").setOnClickListener(v -> {
                if (params.closeListener != null) params.closeListener.onClick(v);
                if (listener() != null) listener().onDPClose();
            });
        }
        // In this stub a tap anywhere on the page steps to the next catalog entry and wraps back
        // to the first, where the real draw widget plays the videos themselves.
        root.setOnClickListener(v -> {
            if (videos.isEmpty()) return;
            current = (current + 1) % videos.size();
            bind();
            if (listener() != null) listener().onDPVideoPlay(map(videos.get(current)));
        });
        bind();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        if (listener() == null) return;
        listener().onDPRequestStart(new HashMap<>());
        main.post(() -> {
            IDPDrawListener l = listener();
            if (l == null) return;
            if (videos.isEmpty()) {
                l.onDPRequestFail(-3, "暂无内容", null);
                return;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JSONObject v : videos) list.add(map(v));
            l.onDPRequestSuccess(list);
            l.onDPVideoPlay(map(videos.get(current)));
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        IDPDrawListener l = listener();
        if (l == null || videos.isEmpty()) return;
        if (hidden) l.onDPVideoPause(map(videos.get(current)));
        else l.onDPVideoContinue(map(videos.get(current)));
    }

    @Override
    public void onDestroyView() {
        main.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    private IDPDrawListener listener() {
        return destroyed ? null : params.listener;
    }

    /**
     * Only the title, author and group id are shown as text and no video is played, unlike the
     * real widget.
     */
    private void bind() {
        JSONObject v = videos.isEmpty() ? null : videos.get(current);
        title.setText(v == null ? "暂无内容" : v.optString("title"));
        author.setText(v == null ? "" : v.optString("author"));
        groupId.setText(v == null ? "" : "group_id: " + v.optLong("group_id"));
    }

    private static Map<String, Object> map(JSONObject v) {
        Map<String, Object> m = new HashMap<>();
        m.put("group_id", v.optLong("group_id"));
        m.put("title", v.optString("title"));
        return m;
    }

    private static TextView text(LinearLayout parent, String s) {
        TextView t = new TextView(parent.getContext());
        t.setText(s);
        t.setPadding(32, 16, 32, 16);
        parent.addView(t);
        return t;
    }
}
