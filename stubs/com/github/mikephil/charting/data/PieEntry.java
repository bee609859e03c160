// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): one slice value of a pie chart.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() { return getY(); }
}
