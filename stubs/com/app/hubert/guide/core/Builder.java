// Stand-in for the NewbieGuide library: collects the label, pages and show-once rule of a guide, written from this project's calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.text.TextUtils;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    String label;
    boolean alwaysShow;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** Names the guide; a guide that is not alwaysShow is shown once per label. Required. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** true: show every time; false (the default): only the first time for this label. */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller build() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        return new Controller(this);
    }

    public Controller show() {
        Controller controller = build();
        controller.show();
        return controller;
    }
}
