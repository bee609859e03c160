/*
 * Sets up an MPAndroidChart line chart that plots one day of per-minute prices, then fills it from
 * a list of PriceTrendMinute items. The constructor styles the axes, the highlight marker and the
 * no-data text once. After that, updateChart can be called with new data. It builds one point per
 * minute, from midnight up to the current minute, and carries the last known price forward across
 * minutes that have no item. formatMinute turns a minute index into the "HH:mm" key that items are
 * matched against.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;

import com.pelvavik.baogu.entity.PriceTrendMinute;

import app.ui.event.MinuteMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MinuteTrendChart {
  public Context context;
  public com.github.mikephil.charting.charts.LineChart chart;

  public MinuteTrendChart(Context context, com.github.mikephil.charting.charts.LineChart chart) {
    this.context = context;
    this.chart = chart;
    //右侧Y轴隐藏
    chart.getAxisRight().setEnabled(false);
    //左侧Y轴
    com.github.mikephil.charting.components.YAxis left = this.chart.getAxisLeft();
    left.setTextColor(Color.parseColor("#FF6C5927"));
    left.setTextSize(9.0F);
    left.setAxisMinimum(0.0F);
    left.setGridColor(Color.parseColor("#FFFFF7E5"));
    left.setGridLineWidth(1.0F);
    left.setAxisLineColor(Color.parseColor("#FFFFF7E5"));
    left.setAxisLineWidth(1.0F);
    //X轴
    com.github.mikephil.charting.components.XAxis xAxis = this.chart.getXAxis();
    xAxis.setLabelCount(2, true);
    xAxis.setTextColor(Color.parseColor("#FF6C5927"));
    xAxis.setTextSize(9.0F);
    xAxis.setAxisMinimum(0.0F);
    // The x range 0 to 1440 is the number of minutes in a day, so each x value is a minute index
    // counted from midnight.
    xAxis.setAxisMaximum(1440.0F);
    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawLabels(true);
    xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
    xAxis.setValueFormatter(new MinuteAxisFormatter(this));
    //下标
    this.chart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.NONE);
    //描述
    this.chart.getDescription().setEnabled(false);
    //交互
    MinuteMarkerView markerView = new MinuteMarkerView(this.context);
    this.chart.setMarker(markerView);
    this.chart.animateX(500);
    this.chart.setScaleEnabled(false);
    //无数据显示
    this.chart.setNoDataText("暂无数据~");
  }

  public void updateChart(List<PriceTrendMinute> items) {
    ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
    // Items must not be empty. The first item's price fills the line for minutes before any match
    // and is the baseline for the color choice below.
    float initPrice = items.get(0).getPrice();
    float currentPrice = initPrice;
    int i = 0;
    while (true) {
      // The limit is minutes since midnight, read again on each pass. At 09:30 that is 570, so
      // points 0 to 569 are built.
      Calendar now = Calendar.getInstance();
      if (i >= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) {
        break;
      }
      String minute = formatMinute(i);
      // Linear search by "HH:mm" key, where the first matching item wins. With no match, the
      // previous minute's price is repeated.
      for (PriceTrendMinute item : items) {
        if (minute.equals(item.getMinute())) {
          currentPrice = item.getPrice();
          break;
        }
      }
      values.add(new com.github.mikephil.charting.data.Entry(i, currentPrice, minute));
      i++;
    }
    com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(values, null);
    set1.setLineWidth(2.0F);
    set1.setDrawCircles(false);
    set1.setDrawFilled(true);
    // Compares the last plotted price with the first item's price. Equal or higher picks the first
    // color pair, and lower picks the second.
    if (currentPrice >= initPrice) {
      set1.setColor(Color.parseColor("#FFFD93A4"));
      set1.setFillColor(Color.parseColor("#FFC9D1"));
    } else {
      set1.setColor(Color.parseColor("#FF71D8B5"));
      set1.setFillColor(Color.parseColor("#FF71D8B5"));
    }
    set1.setHighlightLineWidth(1.0F);
    set1.setHighLightColor(Color.parseColor("#FF6C5927"));
    set1.enableDashedHighlightLine(10.0F, 10.0F, 0.0F);
    set1.setDrawHorizontalHighlightIndicator(false);
    com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(set1);
    data.setDrawValues(false);
    chart.setData(data);
    chart.invalidate();
  }

  public final String formatMinute(int i) {
    // Example: 65 gives hh 1 and mm 5 and returns "01:05", which is the same key format that items
    // carry.
    int hh = i / 60;
    int mm = i % 60;
    String hour = (hh == 0) ? "00" : (hh < 10 ? "0" + hh : String.valueOf(hh));
    String minute = (mm == 0) ? "00" : (mm < 10 ? "0" + mm : String.valueOf(mm));
    return hour + ":" + minute;
  }
}
