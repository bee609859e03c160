package app.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart axis label formatter that maps minute indices to formatted time label strings.
 */
public class MinuteAxisFormatter extends ValueFormatter {

    public final MinuteTrendChart labels;

    public MinuteAxisFormatter(MinuteTrendChart chart) {
        labels = chart;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // 1440 (24 × 60) marks the end of the day and is labelled as minute 1439. Fractional
        // values are truncated.
        if (value == 24 * 60) {
            return labels.formatMinute((int) value - 1);
        }
        return labels.formatMinute((int) value);
    }
}
