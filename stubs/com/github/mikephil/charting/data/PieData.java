// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): data of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
