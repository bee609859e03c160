package app.common;

import android.content.Context;
import android.graphics.Color;

import com.pelvavik.baogu.entity.PriceTrendMinute;

import app.ui.event.MinuteMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Draws one day of per-minute prices on the chart passed in, with the x axis counted in minutes
 * since midnight.
 */
public class PriceTrendChart {
  public Context context;
  public e.l.b.a.c.e_2 chart;

  public PriceTrendChart(Context context, e.l.b.a.c.e_2 chart) {
    this.context = context;
    this.chart = chart;
    //右侧Y轴隐藏
    chart.getAxisRight().a = false;
    //左侧Y轴
    e.l.b.a.d.j_2 left = this.chart.getAxisLeft();
    left.e_4 = Color.parseColor("#FF6C5927");
    left.a(9.0F);
    left.g(0.0F);
    left.g = Color.parseColor("#FFFFF7E5");
    left.h(1.0F);
    left.i = Color.parseColor("#FFFFF7E5");
    left.f(1.0F);
    //X轴
    e.l.b.a.d.i_2 xAxis = this.chart.getXAxis();
    xAxis.i(2, true);
    xAxis.e_4 = Color.parseColor("#FF6C5927");
    xAxis.a(9.0F);
    xAxis.g(0.0F);
    xAxis.z = true;
    // 1440 is the number of minutes in a day, so the axis spans 00:00 to 24:00 whatever data is
    // loaded.
    xAxis.A = 1440.0F;
    // Recomputed from the new maximum so it stays consistent with A and B.
    xAxis.C = Math.abs(1440.0F - xAxis.B);
    xAxis.s = false;
    xAxis.r = false;
    xAxis.t = true;
    xAxis.F = e.l.b.a.d.i_2.a_2.BOTTOM;
    xAxis.f = new AxisLabelFormatter(this);
    //下标
    this.chart.getLegend().k = e.l.b.a.d.e_2.b_2.NONE;
    //描述
    this.chart.getDescription().a = false;
    //交互
    MinuteMarkerView markerView = new MinuteMarkerView(this.context);
    this.chart.setMarker(markerView);
    this.chart.e(500);
    this.chart.setScaleEnabled(false);
    //无数据显示
    this.chart.setNoDataText("暂无数据~");
  }

  public void updateChart(List<PriceTrendMinute> items) {
    ArrayList<e.l.b.a.e.o_2> values = new ArrayList<>();
    // items must not be empty, because get(0) throws on an empty list.
    float initPrice = items.get(0).getPrice();
    float currentPrice = initPrice;
    int i = 0;
    // One point per minute from 00:00 up to, but not including, the current minute. At 09:30 that
    // is i = 0..569, which is 570 points.
    while (true) {
      Calendar now = Calendar.getInstance();
      if (i >= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) {
        break;
      }
      String minute = formatMinute(i);
      // A minute with no matching item keeps the last price seen, so gaps become flat segments.
      for (PriceTrendMinute item : items) {
        if (minute.equals(item.getMinute())) {
          currentPrice = item.getPrice();
          break;
        }
      }
      values.add(new e.l.b.a.e.o_2(i, currentPrice, minute));
      i++;
    }
    e.l.b.a.e.q_2 set1 = new e.l.b.a.e.q_2(values, null);
    set1.W0(2.0F);
    set1.J = false;
    set1.B = true;
    // The colour compares the last plotted price with the first item's price.
    if (currentPrice >= initPrice) {
      set1.P0(Color.parseColor("#FFFD93A4"));
      set1.y = Color.parseColor("#FFC9D1");
    } else {
      set1.P0(Color.parseColor("#FF71D8B5"));
      set1.y = Color.parseColor("#FF71D8B5");
    }
    set1.V0(1.0F);
    set1.t = Color.parseColor("#FF6C5927");
    set1.U0(10.0F, 10.0F, 0.0F);
    set1.v = false;
    e.l.b.a.e.p_2 data = new e.l.b.a.e.p_2(set1);
    data.j(false);
    chart.setData(data);
    chart.invalidate();
  }

  /**
   * Pads both parts to two digits, so 65 gives "01:05". This must match the format of
   * PriceTrendMinute.getMinute() for the lookup to hit.
   */
  public final String formatMinute(int i) {
    int hh = i / 60;
    int mm = i % 60;
    String hour = (hh == 0) ? "00" : (hh < 10 ? "0" + hh : String.valueOf(hh));
    String minute = (mm == 0) ? "00" : (mm < 10 ? "0" + mm : String.valueOf(mm));
    return hour + ":" + minute;
  }
}
