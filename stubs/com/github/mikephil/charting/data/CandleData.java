// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): data of a candle stick chart.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData {
    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }
}
