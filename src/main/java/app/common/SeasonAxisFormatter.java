/*
 * Labels each x value as "S" plus its integer part, so 3.0 and 3.7 both become "S3". The chart
 * argument is not used.
 */
package app.common;

public class SeasonAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

	public SeasonAxisFormatter(SeasonTrendChart seasonTrendChart) {
		
	}

	@Override
	public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
		return new StringBuilder().append("S").append((int) value).toString();
	}

}
