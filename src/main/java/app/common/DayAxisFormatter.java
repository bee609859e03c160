/*
 * Turns an x-axis value into a date label by using it as an index into the day list. For the value
 * 2.0, the label is the time of the entry at index 2, formatted with "/" separators.
 */
package app.common;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.List;

public class DayAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
	
	public final List days;

	public DayAxisFormatter(DayTrendChart dayTrendChart, List list) {
		this.days = list;
	}

	@Override
	public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
		PriceTrendDay d = (PriceTrendDay) days.get((int) value);
		String date = DateUtils.formatDateWithSeparator(d.getTime(), "/");
		return date;
	}

}
