// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): data of a bar chart.
package com.github.mikephil.charting.data;

public class BarData extends ChartData {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** Width of each bar in x-axis units. */
    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
}
