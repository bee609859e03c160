// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): data of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
