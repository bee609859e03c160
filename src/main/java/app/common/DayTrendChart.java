/*
 * Styles a combined chart once in the constructor. showDays then draws one price series twice over
 * the same x positions: as a smoothed line and as one bar per day, with labels from
 * DayAxisFormatter. Both datasets use the list index as x, so the formatter can map each axis
 * value back to its day. showDays relies on the xAxis that the constructor stores.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;

import app.ui.event.DayMarkerView;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.ArrayList;
import java.util.List;

public class DayTrendChart {

	public Context context;

	public com.github.mikephil.charting.charts.CombinedChart chart;
	
	public com.github.mikephil.charting.components.XAxis xAxis;
	
	public DayTrendChart(Context context, com.github.mikephil.charting.charts.CombinedChart chart) {
		this.context = context;
		this.chart = chart;
		// Only the left axis is shown, and it starts at zero, so bar heights stay proportional to
		// price.
		chart.getAxisRight().setEnabled(false);

		com.github.mikephil.charting.components.YAxis yl = chart.getAxisLeft();
		yl.setTextColor(Color.parseColor("#FF6C5927"));
		yl.setTextSize(9f);
		yl.setAxisMinimum(0f);
		yl.setGridColor(Color.parseColor("#FFFFF7E5"));
		yl.setGridLineWidth(1f);
		yl.setAxisLineColor(Color.parseColor("#FFFFF7E5"));
		yl.setAxisLineWidth(1f);

		xAxis = chart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#FF6C5927"));
		xAxis.setTextSize(9f);
		xAxis.setDrawAxisLine(false); // 是否画出轴线
		xAxis.setDrawGridLines(false); // grid线
		xAxis.setDrawLabels(true);
		xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

		chart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.NONE);

		// 描述文字
		chart.getDescription().setEnabled(false);

		// The marker view shows the highlighted point. Scaling is off, so the one-label-per-day
		// axis cannot be zoomed.
		DayMarkerView mv = new DayMarkerView(context);
		chart.setMarker(mv);
		chart.animateY(500);
		chart.setScaleEnabled(false);
		chart.setNoDataText("暂无数据~");
	}

	public void showDays(List<PriceTrendDay> list) {
		// Asks for one label per day; the false flag lets the library choose positions instead of
		// forcing that exact count.
		xAxis.setLabelCount(list.size(), false);
		// Padding half a slot on each side centres the first and last bars. With 7 days, the axis
		// runs from -0.5 to 6.5.
		xAxis.setAxisMinimum(-0.5f);
		
		// axis maximum
		float max = (float) (list.size() - 0.5);
		xAxis.setAxisMaximum(max);
		
		xAxis.setValueFormatter(new DayAxisFormatter(this, list));
		
		com.github.mikephil.charting.data.CombinedData data = new com.github.mikephil.charting.data.CombinedData();
		ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();
		// Entry x is the list index, which DayAxisFormatter uses to look up the date.
		for (int i = 0; i < list.size(); ++i) {
			PriceTrendDay day = list.get(i);
			com.github.mikephil.charting.data.Entry entry = new com.github.mikephil.charting.data.Entry(i, day.getPrice());
			entries.add(entry);
		}

		com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(entries, null);
		lineDataSet.setLineWidth(2f); //设置折线图的粗度
		lineDataSet.setDrawCircles(false);
		lineDataSet.setColor(Color.parseColor("#FF52AEF8"));
		lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);

		lineDataSet.setHighlightLineWidth(1f);
		lineDataSet.setHighLightColor(Color.parseColor("#FF6C5927"));
		lineDataSet.enableDashedHighlightLine(10f, 10f, 0f);
		lineDataSet.setDrawHorizontalHighlightIndicator(false);

		com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(lineDataSet);
		lineData.setDrawValues(false);

		data.setData(lineData);
		data.notifyDataChanged();

		ArrayList<com.github.mikephil.charting.data.BarEntry> barEntries = new ArrayList<>();
		ArrayList<Integer> colors = new ArrayList<>();
		for (int i = 0; i < list.size(); ++i) {
			float price = list.get(i).getPrice();
			barEntries.add(new com.github.mikephil.charting.data.BarEntry(i, price));
			int colorStr = 0;
			// The first bar has no previous day and takes #FFFD93A4. Later bars take #FFFD93A4
			// when the price is at least the previous day's, and #FF71D8B5 otherwise. Prices 5, 4,
			// 4 give #FFFD93A4, #FF71D8B5, #FFFD93A4.
			if (i == 0) {
				colorStr = Color.parseColor("#FFFD93A4");
			} else {
				colorStr = (price >= list.get(i - 1).getPrice()) ? Color.parseColor("#FFFD93A4")
						: Color.parseColor("#FF71D8B5");
			}

			colors.add(colorStr);
		}
		
		com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barEntries, null);
		barDataSet.setColors(colors);
		com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSet);
		barData.setDrawValues(false);

		// Bar width grows with the day count: 15 days give 0.5 of a slot, and 30 days give a full
		// slot of 1.0.
		float barWidth = (float) (list.size() / 30.0);
		barData.setBarWidth(barWidth);
		data.setData(barData);

		// Recomputes bounds once both the line data and the bar data are set, before the chart
		// takes the data.
		data.notifyDataChanged();
		
		chart.setData(data);
		chart.invalidate();
	}
}
