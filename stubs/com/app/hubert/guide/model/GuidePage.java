// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): one page of a guide (highlights and a hint layout).
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xB2000000;
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        HighlightView highlight = new HighlightView(view, shape, round, padding);
        if (relativeGuide != null) {
            relativeGuide.highLight = highlight;
            HighlightOptions options = new HighlightOptions();
            // The relative guide is only stored; nothing in this stub inflates its hint beside the
            // highlight as NewbieGuide does.
            options.relativeGuide = relativeGuide;
            highlight.setOptions(options);
        }
        highLights.add(highlight);
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) { everywhereCancelable = cancelable; return this; }
    public GuidePage setBackgroundColor(int color) { backgroundColor = color; return this; }
    public GuidePage setLayoutRes(int resId, int... dismissIds) { layoutResId = resId; clickToDismissIds = dismissIds; return this; }
    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener l) { onLayoutInflatedListener = l; return this; }

    public List<HighLight> getHighLights() { return highLights; }
    public boolean isEverywhereCancelable() { return everywhereCancelable; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getLayoutResId() { return layoutResId; }
    public int[] getClickToDismissIds() { return clickToDismissIds; }
    public OnLayoutInflatedListener getOnLayoutInflatedListener() { return onLayoutInflatedListener; }
}
