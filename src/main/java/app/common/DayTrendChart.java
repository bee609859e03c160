package app.common;

import android.content.Context;
import android.graphics.Color;

import app.ui.event.DayMarkerView;

import com.pelvavik.baogu.entity.PriceTrendDay;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each day's price twice, as a line set and a bar set, both keyed by the day's list index.
 */
public class DayTrendChart {

	public Context context;

	public e.l.b.a.c.d_2 chart;
	
	public e.l.b.a.d.i_2 xAxis;
	
	public DayTrendChart(Context context, e.l.b.a.c.d_2 chart) {
		this.context = context;
		this.chart = chart;
		chart.getAxisRight().a = false;

		e.l.b.a.d.j_2 yl = chart.getAxisLeft();
		yl.e_4 = Color.parseColor("#FF6C5927");
		yl.a(9f);
		yl.g(0f);
		yl.g = Color.parseColor("#FFFFF7E5");
		yl.h(1f);
		yl.i = Color.parseColor("#FFFFF7E5");
		yl.f(1f);

		xAxis = chart.getXAxis();
		xAxis.e_4 = Color.parseColor("#FF6C5927");
		xAxis.a(9f);
		xAxis.s = false; // 是否画出轴线
		xAxis.r = false; // grid线
		xAxis.t = true;
		xAxis.F = e.l.b.a.d.i_2.a_2.BOTTOM;

		chart.getLegend().k = e.l.b.a.d.e_2.b_2.NONE;

		// 描述文字
		chart.getDescription().a = false;

		DayMarkerView mv = new DayMarkerView(context);
		chart.setMarker(mv);
		chart.f(500);
		chart.setScaleEnabled(false);
		chart.setNoDataText("暂无数据~");
	}

	public void showDays(List<PriceTrendDay> list) {
		xAxis.i(list.size(), false);
		// Bounds run from -0.5 to size-0.5 so each index sits mid-slot; 5 days give -0.5 to 4.5.
		xAxis.g(-0.5f);
		
		// axis maximum
		float max = (float) (list.size() - 0.5);
		xAxis.z = true;
		xAxis.A = max;
		xAxis.C = Math.abs(max - xAxis.B);
		
		// The formatter keeps this list, so labels index the same days as the entries below.
		xAxis.f = new DayAxisFormatter(this, list);
		
		e.l.b.a.e.m_2 data = new e.l.b.a.e.m_2();
		ArrayList<e.l.b.a.e.o_2> entries = new ArrayList<>();
		for (int i = 0; i < list.size(); ++i) {
			PriceTrendDay day = list.get(i);
			e.l.b.a.e.o_2 entry = new e.l.b.a.e.o_2(i, day.getPrice());
			entries.add(entry);
		}

		e.l.b.a.e.q_2 lineDataSet = new e.l.b.a.e.q_2(entries, null);
		lineDataSet.W0(2f); //设置折线图的粗度
		lineDataSet.J = false;
		lineDataSet.P0(Color.parseColor("#FF52AEF8"));
		lineDataSet.C = e.l.b.a.e.q_2.a_2.CUBIC_BEZIER;

		lineDataSet.V0(1f);
		lineDataSet.t = Color.parseColor("#FF6C5927");
		lineDataSet.U0(10f, 10f, 0f);
		lineDataSet.v = false;

		e.l.b.a.e.p_2 lineData = new e.l.b.a.e.p_2(lineDataSet);
		lineData.j(false);

		data.j = lineData;
		data.i();

		ArrayList<e.l.b.a.e.c_2> barEntries = new ArrayList<>();
		ArrayList<Integer> colors = new ArrayList<>();
		for (int i = 0; i < list.size(); ++i) {
			float price = list.get(i).getPrice();
			barEntries.add(new e.l.b.a.e.c_2(i, price));
			int colorStr = 0;
			// The first bar uses the rising colour; later bars compare with the previous day, and
			// an equal price counts as rising.
			if (i == 0) {
				colorStr = Color.parseColor("#FFFD93A4");
			} else {
				colorStr = (price >= list.get(i - 1).getPrice()) ? Color.parseColor("#FFFD93A4")
						: Color.parseColor("#FF71D8B5");
			}

			colors.add(colorStr);
		}
		
		e.l.b.a.e.b_2 barDataSet = new e.l.b.a.e.b_2(barEntries, null);
		barDataSet.a = colors;
		e.l.b.a.e.a_2 barData = new e.l.b.a.e.a_2(barDataSet);
		barData.j(false);

		// Bar width scales with the day count: 30 days give 1.0, 15 give 0.5.
		float barWidth = (float) (list.size() / 30.0);
		barData.j = barWidth;
		data.k = barData;

		data.i();
		
		chart.setData(data);
		chart.invalidate();
	}
}
