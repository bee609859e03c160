// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): the slices of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean mUsingSliceColorAsValueLineColor;
    private float mValueLineWidth = 1f, mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f, mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Space between slices in dp. */
    public void setSliceSpace(float space) { mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, space))); }
    public float getSliceSpace() { return mSliceSpace; }
    public void setYValuePosition(ValuePosition p) { mYValuePosition = p; }
    public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setUsingSliceColorAsValueLineColor(boolean b) { mUsingSliceColorAsValueLineColor = b; }
    public boolean isUsingSliceColorAsValueLineColor() { return mUsingSliceColorAsValueLineColor; }
    public void setValueLineWidth(float width) { mValueLineWidth = width; }
    public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLinePart1OffsetPercentage(float p) { mValueLinePart1OffsetPercentage = p; }
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1Length(float l) { mValueLinePart1Length = l; }
    public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart2Length(float l) { mValueLinePart2Length = l; }
    public float getValueLinePart2Length() { return mValueLinePart2Length; }
}
