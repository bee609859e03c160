// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData {
    protected final List<DataSet<? extends Entry>> mDataSets = new ArrayList<>();

    public ChartData(DataSet<? extends Entry>... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public List<DataSet<? extends Entry>> getDataSets() { return mDataSets; }

    public void setDrawValues(boolean enabled) {
        for (DataSet<? extends Entry> set : mDataSets) set.setDrawValues(enabled);
    }

    /**
     * The body is empty here, while the library's version recalculates its cached x and y ranges.
     * This stub's getters below rescan every set on each call instead.
     */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int n = 0;
        for (DataSet<? extends Entry> set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getYMin());
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getYMax());
        return v;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getXMin());
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getXMax());
        return v;
    }
}
