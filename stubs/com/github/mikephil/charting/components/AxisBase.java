// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): range, labels and lines of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    /**
     * The library defaults both colours to Color.GRAY, a darker grey than this.
     */
    protected int mGridColor = 0xFFA0A0A0, mAxisLineColor = 0xFFA0A0A0;
    protected float mGridLineWidth = 1f, mAxisLineWidth = 1f;
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCustomAxisMin, mCustomAxisMax;
    protected float mAxisMinimum, mAxisMaximum;

    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter() { };
        return mAxisValueFormatter;
    }
    public void setGridColor(int color) { mGridColor = color; }
    public void setGridLineWidth(float width) { mGridLineWidth = Utils.convertDpToPixel(width); }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = Utils.convertDpToPixel(width); }
    public void setDrawGridLines(boolean b) { mDrawGridLines = b; }
    public void setDrawAxisLine(boolean b) { mDrawAxisLine = b; }
    public void setDrawLabels(boolean b) { mDrawLabels = b; }
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }

    public int getGridColor() { return mGridColor; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public boolean isAxisMinCustom() { return mCustomAxisMin; }
    public boolean isAxisMaxCustom() { return mCustomAxisMax; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }

    /** The label values between min and max: evenly spaced when forced, else on a round step. */
    public float[] labelValues(float min, float max) {
        float range = max - min;
        if (mForceLabels || range <= 0) {
            float[] v = new float[mLabelCount];
            for (int i = 0; i < v.length; i++) v[i] = min + range * i / (v.length - 1);
            return v;
        }
        // The library works these values out in its axis renderer; this stub rounds the step to 1,
        // 2, 5 or 10 times a power of ten, so 0 to 100 with 6 labels gives raw 20, step 20 and
        // labels 0, 20, 40, 60, 80, 100.
        double raw = range / (mLabelCount - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / mag > 5 ? 10 * mag : raw / mag > 2 ? 5 * mag : raw / mag > 1 ? 2 * mag : mag;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] v = new float[Math.max(n, 0)];
        for (int i = 0; i < v.length; i++) v[i] = (float) (first + i * step);
        return v;
    }
}
