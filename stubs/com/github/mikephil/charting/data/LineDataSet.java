// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): entries drawn as a line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /**
     * Only two of the library's drawing modes exist here; its stepped and horizontal Bezier modes
     * are not offered.
     */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawCircles = true, mDrawFilled;
    private int mFillColor = 0xFF8CEAFF;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width))); }
    public float getLineWidth() { return mLineWidth; }
    public void setDrawCircles(boolean b) { mDrawCircles = b; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawFilled(boolean b) { mDrawFilled = b; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setFillColor(int color) { mFillColor = color; }
    public int getFillColor() { return mFillColor; }
    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
}
