// Stand-in for ByteDance's DJX short-drama SDK (not served): the widget factory (its class name is what hosts probe for), and the drama home widget.
package com.bytedance.sdk.djx.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import java.util.Collections;

/**
 * This stub builds its widgets over the local catalog of DJXServiceImpl and shows them as plain
 * views, whereas the real factory's widgets load dramas from the SDK's service and play them.
 */
public class DJXPLTImpl implements IDJXWidgetFactory {
    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams p) {
        DJXPlayerWidget w = new DJXPlayerWidget();
        try {
            DJXDrama d = DJXServiceImpl.find(p.id);
            if (d != null) w.dramas.add(d);
        } catch (Exception ignored) {
        }
        w.episode = p.index;
        DJXDramaDetailConfig c = p.config;
        w.config = c;
        if (c != null) {
            w.listener = c.playListener;
            w.favorHidden = c.favorHidden;
            w.backHidden = c.backHidden;
            w.back = c.backListener;
        }
        return w;
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams p) {
        DJXPlayerWidget w = new DJXPlayerWidget();
        try {
            w.dramas.addAll(DJXServiceImpl.all());
        } catch (Exception ignored) {
        }
        w.feed = true;
        w.config = p.detailConfig;
        w.listener = p.playListener;
        w.favorHidden = p.favorHidden;
        w.backHidden = p.closeHidden;
        w.back = p.closeListener;
        return w;
    }

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams p) {
        Home h = new Home();
        h.listener = p.homeListener;
        return h;
    }

    public static class Home extends Fragment implements IDJXWidget {
        IDJXDramaHomeListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
            Context c = inflater.getContext();
            LinearLayout list = new LinearLayout(c);
            list.setOrientation(LinearLayout.VERTICAL);
            try {
                for (DJXDrama d : DJXServiceImpl.all()) {
                    TextView t = DJXPlayerWidget.text(c, d.title);
                    t.setOnClickListener(v -> {
                        if (listener != null) listener.onItemClick(d, Collections.singletonMap("drama_id", d.id));
                    });
                    list.addView(t);
                }
            } catch (Exception e) {
                list.addView(DJXPlayerWidget.text(c, "暂无短剧"));
            }
            ScrollView s = new ScrollView(c);
            s.addView(list);
            return s;
        }

        @Override
        public Fragment getFragment() {
            return this;
        }

        @Override
        public int getCurrentDramaIndex() {
            return 0;
        }

        @Override
        public void setCurrentPage(int index) {
        }

        @Override
        public void destroy() {
            DJXPlayerWidget.detach(this);
        }
    }
}
