// Stand-in for the NewbieGuide library: shows the pages of a guide one after another over the activity and records that the label was shown, written from this project's calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.pages = builder.pages;
    }

    /** Shows the first page, unless this label was shown before and the guide is not alwaysShow. */
    public void show() {
        if (activity == null || pages.isEmpty()) return;
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && sp.getInt(label, 0) >= 1) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // After layout, so the highlighted views have their place.
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
                showPage(0);
            }
        });
    }

    public void showPage(int position) {
        if (position < 0 || position >= pages.size()) {
            remove();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (current != null) decor.removeView(current);
        index = position;
        current = new GuideLayout(activity, pages.get(position), new GuideLayout.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPage(index + 1);
            }
        });
        decor.addView(current, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Takes the guide away. */
    public void remove() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
