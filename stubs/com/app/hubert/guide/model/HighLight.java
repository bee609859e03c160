// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): an area a guide page leaves uncovered.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public interface HighLight {
    enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    Shape getShape();

    /** The area in window coordinates. */
    RectF getRectF();

    int getRound();

    HighlightOptions getOptions();
}
