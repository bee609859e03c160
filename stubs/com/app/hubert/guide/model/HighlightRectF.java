// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): a highlight given as a rectangle in the window.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighlightRectF implements HighLight {
    private final RectF rectF;
    private final Shape shape;
    private final int round;

    public HighlightRectF(RectF rectF, Shape shape, int round) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
    }

    @Override public Shape getShape() { return shape; }
    @Override public RectF getRectF() { return rectF; }
    @Override public int getRound() { return round; }
    @Override public HighlightOptions getOptions() { return null; }
}
