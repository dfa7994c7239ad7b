// Stand-in for ByteDance's Nov short-story SDK (not served): the reader, a plain activity showing 4 lines a page.
package com.bytedance.sdk.nov.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider;
import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;
import java.util.HashMap;
import java.util.Map;

public class NovReaderActivity extends Activity {
    static final int PAGE_LINES = 4;
    // Static hand-off: the config's listeners can't go through the Intent.
    private static NovStory pendingStory;
    private static NovReaderConfig pendingConfig;

    private NovStory story;
    private NovReaderConfig config;
    private String[] lines;
    private int page, pages, freePages;
    private boolean exited;
    private final Map<Integer, View> adViews = new HashMap<>();
    private TextView pageLabel;
    private LinearLayout body;
    private Button prev, next;

    static void open(Context from, NovStory story, NovReaderConfig config) {
        pendingStory = story;
        pendingConfig = config;
        Intent i = new Intent(from, NovReaderActivity.class);
        if (!(from instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        config = pendingConfig;
        story = pendingStory;
        pendingStory = null;
        pendingConfig = null;
        if (story == null) {
            finish();
            return;
        }
        story = NovSdk.opened(story);
        lines = story.content == null || story.content.isEmpty() ? new String[0] : story.content.split("\n");
        pages = Math.max(1, (lines.length + PAGE_LINES - 1) / PAGE_LINES);
        Integer free = NovSdk.FREE_PAGES.get(story.id);
        freePages = free == null ? pages : free;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        text(root, story.title);
        pageLabel = text(root, "");
        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        root.addView(body);
        LinearLayout buttons = new LinearLayout(this);
        prev = button(buttons, "上一页", -1);
        next = button(buttons, "下一页", 1);
        root.addView(buttons);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);

        INovReaderListener l = listener();
        if (l != null) l.onEnter(map("story_id", story.id, "title", story.title));
        show(0);
    }

    private void show(int p) {
        page = p;
        story.index = p;
        story.progress = (p + 1) * 100f / pages;
        pageLabel.setText("第" + (p + 1) + "页");
        prev.setEnabled(p > 0);
        next.setEnabled(p < pages - 1);
        body.removeAllViews();
        INovReaderListener l = listener();
        if (l != null) l.onPageSelected(map("story_id", story.id, "page", p + 1));
        if (p >= freePages && !NovSdk.UNLOCKED.contains(story.id)) {
            text(body, "未解锁");
            unlock(p);
        } else {
            render(p);
        }
    }

    private void render(int p) {
        INovMiddleLineAdProvider ads = config == null ? null : config.getMiddleLineAdProvider();
        int start = ads == null ? 0 : ads.getStartLineNumber();
        int step = ads == null ? 0 : ads.getInsertInterval(PAGE_LINES);
        for (int i = p * PAGE_LINES; i < Math.min(lines.length, (p + 1) * PAGE_LINES); i++) {
            text(body, lines[i]);
            int n = i + 1;
            if (start > 0 && (n == start || (step > 0 && n > start && (n - start) % step == 0))) {
                View ad = adViews.get(n);
                if (ad == null) adViews.put(n, ad = ads.getView());
                if (ad != null) body.addView(ad);
            }
        }
        INovReaderListener l = listener();
        if (l != null && p == pages - 1) l.onBookEnd(map("story_id", story.id, "title", story.title));
    }

    private void unlock(int p) {
        INovUnlockListener ul = config == null ? null : config.getUnlockListener();
        if (ul == null) return;
        NovStory s = story;
        NovPage np = new NovPage(p);
        ul.onUnlockStart(s, np);
        ul.onShowCustomAd(new INovUnlockListener.CustomAdCallback() {
            private boolean done;

            @Override
            public void onShow(String ecpm) {}

            @Override
            public void onRewardVerify(NovRewardAdResult result) {
                runOnUiThread(() -> {
                    if (done) return;
                    done = true;
                    boolean ok = result != null && result.isRewardValid;
                    if (ok) {
                        NovSdk.UNLOCKED.add(s.id);
                        if (page == p && !isDestroyed()) {
                            body.removeAllViews();
                            render(p);
                        }
                    }
                    ul.onUnlockEnd(ok, ok ? null : INovUnlockListener.UnlockErrorStatus.REWARD_INVALID, s, np);
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        INovReaderListener l = listener();
        if (l != null && l.isDelegateBackPressed()) l.onBackPressed(this, story, this::finish);
        else super.onBackPressed();
    }

    @Override
    public void finish() {
        exit();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        exit();
        super.onDestroy();
    }

    private void exit() {
        INovReaderListener l = listener();
        if (exited || story == null) return;
        exited = true;
        if (l != null) l.onExit(map("story_id", story.id, "page", page + 1));
    }

    private INovReaderListener listener() {
        return config == null ? null : config.getReaderListener();
    }

    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new HashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    private TextView text(LinearLayout parent, String s) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setPadding(32, 12, 32, 12);
        parent.addView(t);
        return t;
    }

    private Button button(LinearLayout parent, String s, int delta) {
        Button b = new Button(this);
        b.setText(s);
        b.setOnClickListener(v -> {
            int p = page + delta;
            if (p >= 0 && p < pages) show(p);
        });
        parent.addView(b);
        return b;
    }
}
