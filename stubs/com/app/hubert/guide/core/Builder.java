// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): collects a guide's pages and shows them.
package com.app.hubert.guide.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    /** The key under which the guide remembers that it was shown. */
    public Builder setLabel(String label) { this.label = label; return this; }

    public Builder addGuidePage(GuidePage page) { guidePages.add(page); return this; }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
