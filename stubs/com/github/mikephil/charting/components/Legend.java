// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a chart's legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
}
