// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): line and bar data in one chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) { mLineData = data; notifyDataChanged(); }
    public void setData(BarData data) { mBarData = data; notifyDataChanged(); }
    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }

    /** Rebuilds the list of data sets from the bar data (drawn first) and the line data. */
    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }
}
