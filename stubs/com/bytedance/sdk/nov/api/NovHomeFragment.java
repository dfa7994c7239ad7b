// Stand-in for ByteDance's Nov short-story SDK (not served): the story home widget, a plain fragment listing the stories.
package com.bytedance.sdk.nov.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovReaderConfig;

public class NovHomeFragment extends Fragment implements IDJXWidget {
    NovReaderConfig config;
    private boolean destroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (NovStory s : NovSdk.STORIES.values()) {
            TextView t = new TextView(requireContext());
            t.setText(s.title);
            t.setPadding(32, 24, 32, 24);
            t.setOnClickListener(v -> {
                if (!destroyed) NovReaderActivity.open(requireActivity(), s, config);
            });
            list.addView(t);
        }
        ScrollView root = new ScrollView(requireContext());
        root.addView(list);
        return root;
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
    public void setCurrentPage(int index) {}

    @Override
    public void destroy() {
        destroyed = true;
    }
}
