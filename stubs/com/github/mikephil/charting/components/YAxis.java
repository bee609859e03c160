// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a vertical axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
