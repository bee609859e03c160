// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): how a data set's values are labelled.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    void setValueTextSize(float size);
    void setValueTextColor(int color);
    void setValueFormatter(ValueFormatter formatter);
}
