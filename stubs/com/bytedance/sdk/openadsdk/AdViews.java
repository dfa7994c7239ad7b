// Stand-in for ByteDance's Pangle/CSJ ad SDK (not served): the plain view of a shown ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {
    private AdViews() {
    }

    static View add(ViewGroup parent, String text, int color, View.OnClickListener click, View.OnClickListener skip) {
        Context c = parent.getContext();
        FrameLayout f = new FrameLayout(c);
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(color);
        t.setOnClickListener(click);
        f.addView(t, new FrameLayout.LayoutParams(-1, -1));
        Button b = new Button(c);
        b.setText("跳过");
        b.setOnClickListener(skip);
        f.addView(b, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        parent.addView(f, new ViewGroup.LayoutParams(-1, -1));
        return f;
    }

    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
