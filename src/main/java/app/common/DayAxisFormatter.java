package app.common;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.List;

public class DayAxisFormatter extends e.l.b.a.f.d_2 {
	
	public final List days;

	public DayAxisFormatter(DayTrendChart dayTrendChart, List list) {
		this.days = list;
	}

	@Override
	public String a(float value, e.l.b.a.d.a_2 axis) {
		// The axis value is a list index with fractions truncated, so it must fall in 0..size-1.
		PriceTrendDay d = (PriceTrendDay) days.get((int) value);
		String date = DateUtils.formatDateWithSeparator(d.getTime(), "/");
		return date;
	}

}
