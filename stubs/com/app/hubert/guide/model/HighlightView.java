// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): a highlight around a view, grown by a padding.
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {
    private final View view;
    private final Shape shape;
    private final int round, padding;
    private HighlightOptions options;

    public HighlightView(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setOptions(HighlightOptions options) { this.options = options; }

    @Override public Shape getShape() { return shape; }
    @Override public int getRound() { return round; }
    @Override public HighlightOptions getOptions() { return options; }

    @Override
    public RectF getRectF() {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new RectF(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding);
    }
}
