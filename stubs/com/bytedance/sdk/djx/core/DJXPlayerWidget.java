// Stand-in for ByteDance's DJX short-drama SDK (not served): the player widget (one drama, or the feed over all dramas): a plain fragment that shows the episode, reports play/pause and runs the unlock flow.
package com.bytedance.sdk.djx.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DJXPlayerWidget extends Fragment implements IDJXWidget {
    final List<DJXDrama> dramas = new ArrayList<>();
    int pos;
    int episode = 1;
    boolean feed, favorHidden, backHidden;
    View.OnClickListener back;
    DJXDramaDetailConfig config;
    IDJXDramaListener listener;
    private boolean shown, dead;
    private TextView title, ep, state;
    private Button favor;

    static TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        return t;
    }

    private Button button(LinearLayout root, String s, View.OnClickListener l) {
        Button b = new Button(root.getContext());
        b.setText(s);
        b.setOnClickListener(l);
        root.addView(b);
        return b;
    }

    /**
     * This stub draws text and buttons on a black view and plays no video, unlike the real SDK's
     * player, whose episodes actually play.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // A video surface: dark, with light text.
        Context c = new ContextThemeWrapper(inflater.getContext(), androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        if (dramas.isEmpty()) {
            root.addView(text(c, "暂无短剧"));
            return root;
        }
        root.addView(title = text(c, ""));
        root.addView(ep = text(c, ""));
        root.addView(state = text(c, ""));
        button(root, "下一集", v -> go(episode + 1));
        if (feed) button(root, "下一部", v -> {
            pos = (pos + 1) % dramas.size();
            go(1);
        });
        if (!favorHidden) favor = button(root, "收藏", v -> {
            DJXServiceImpl.setFavor(cur().id, !DJXServiceImpl.isFavor(cur().id));
            render();
        });
        if (!backHidden) button(root, "返回", back);
        render();
        return root;
    }

    private DJXDrama cur() {
        return dramas.get(pos);
    }

    private boolean locked() {
        if (dramas.isEmpty()) return false;
        int free = config == null || config.freeSet <= 0 ? cur().freeSet : config.freeSet;
        return episode > free && episode > DJXServiceImpl.unlockedUpTo(cur().id);
    }

    private void render() {
        if (title == null) return;
        title.setText(cur().title);
        ep.setText("第" + episode + "集");
        state.setText(locked() ? "未解锁" : "播放中");
        if (favor != null) favor.setText(DJXServiceImpl.isFavor(cur().id) ? "已收藏" : "收藏");
    }

    private Map<String, Object> map() {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", cur().id);
        m.put("index", episode);
        m.put("title", cur().title);
        m.put("group_id", cur().id * 1000 + episode);
        return m;
    }

    // 0 play, 1 pause, 2 continue
    private void event(int kind) {
        if (dead || listener == null || dramas.isEmpty()) return;
        if (kind == 0) listener.onDJXVideoPlay(map());
        else if (kind == 1) listener.onDJXVideoPause(map());
        else listener.onDJXVideoContinue(map());
    }

    private void go(int index) {
        if (dead || dramas.isEmpty()) return;
        DJXDrama d = cur();
        episode = Math.max(1, Math.min(index, d.total));
        shown = true;
        DJXServiceImpl.record(d.id, episode);
        render();
        if (locked()) unlock(d, episode);
        else event(0);
    }

    private void unlock(DJXDrama d, int index) {
        IDJXDramaUnlockListener ul = config == null ? null : config.unlockListener;
        if (ul == null) return;
        Map<String, Object> m = map();
        ul.unlockFlowStart(d, info -> {
            if (info == null || info.cancelUnlock) {
                ul.unlockFlowEnd(d, UnlockErrorStatus.USER_CANCEL, m);
                return;
            }
            ul.showCustomAd(d, new IDJXDramaUnlockListener.CustomAdCallback() {
                private boolean done;

                @Override
                public void onShow(String ecpm) {
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (done) return;
                    done = true;
                    if (result == null || !result.isRewardValid()) {
                        ul.unlockFlowEnd(d, UnlockErrorStatus.USER_CANCEL, m);
                        return;
                    }
                    // Episodes up to index - 1 + lockSet are open from now on.
                    DJXServiceImpl.unlock(d.id, index - 1 + Math.max(1, info.lockSet > 0 ? info.lockSet : d.lockSet));
                    if (!dead && cur().id == d.id && episode == index) {
                        render();
                        event(0);
                    }
                    ul.unlockFlowEnd(d, null, m);
                }

                @Override
                public void onError() {
                    if (done) return;
                    done = true;
                    ul.unlockFlowEnd(d, UnlockErrorStatus.AD_ERROR, m);
                }
            });
        }, m);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) go(episode);
        else if (!locked()) event(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        event(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) event(1);
        else if (!locked()) event(2);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getCurrentDramaIndex() {
        return episode;
    }

    @Override
    public void setCurrentPage(int index) {
        go(index);
    }

    @Override
    public void destroy() {
        if (dead) return;
        if (listener != null) listener.onDJXClose();
        dead = true;
        detach(this);
    }

    static void detach(Fragment f) {
        if (f.isAdded() && !f.getParentFragmentManager().isDestroyed()) {
            f.getParentFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
}
