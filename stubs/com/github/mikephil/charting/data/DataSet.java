// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a labelled list of entries and their look.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet {
    protected final List<T> mValues;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected int mValueTextColor = 0xFF000000;
    protected ValueFormatter mValueFormatter;
    protected boolean mDrawValues = true;
    protected int mHighLightColor = 0xFFFFBB73;
    protected float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    protected DashPathEffect mHighlightDashPathEffect;
    protected boolean mDrawHorizontalHighlightIndicator = true;

    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<T> getValues() { return mValues; }
    public int getEntryCount() { return mValues.size(); }
    public T getEntryForIndex(int i) { return mValues.get(i); }
    public String getLabel() { return mLabel; }

    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColor(int color) { mColors = new ArrayList<>(); mColors.add(color); }
    public int getColor() { return mColors.get(0); }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    @Override public void setValueTextSize(float size) { mValueTextSize = Utils.convertDpToPixel(size); }
    @Override public void setValueTextColor(int color) { mValueTextColor = color; }
    @Override public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public float getValueTextSize() { return mValueTextSize; }
    public int getValueTextColor() { return mValueTextColor; }
    public ValueFormatter getValueFormatter() {
        // When no formatter is set, this stub builds its own: whole numbers print bare and all
        // others print with two decimals. The library falls back to its shared default formatter
        // instead.
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }
    public void setDrawValues(boolean b) { mDrawValues = b; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = Utils.convertDpToPixel(width); }
    public float getHighlightLineWidth() { return mHighlightLineWidth; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
    public DashPathEffect getDashPathEffectHighlight() { return mHighlightDashPathEffect; }
    public void setDrawHorizontalHighlightIndicator(boolean b) { mDrawHorizontalHighlightIndicator = b; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }

    /**
     * Bounds are rescanned on each call, so edits made through Entry.setY show up at once. The
     * library caches them and updates them only in calcMinMax or notifyDataSetChanged. A
     * CandleEntry counts by its low and high, as in the library's candle set.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) min = Math.min(min, e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e.getX());
        return max;
    }
}
