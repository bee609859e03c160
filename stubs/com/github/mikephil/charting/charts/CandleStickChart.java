// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a chart of candle data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class CandleStickChart extends BarLineChartBase {
    public CandleStickChart(Context context) { super(context); }
    public CandleStickChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
