package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.ui.event.PriceMarkerView;

import com.pelvavik.baogu.entity.PriceTrendSeason;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles the chart once here; showSeasons replaces its data with one entry per season.
 */
public class SeasonTrendChart {
	
	public Context context;

	public e.l.b.a.c.b_2 chart;
	
	public e.l.b.a.d.i_2 xAxis;
	
	public SeasonTrendChart(Context context, e.l.b.a.c.b_2 chart) {
		this.context = context;
		this.chart = chart;
		chart.getAxisRight().a = false;
		
		// y轴样式
		e.l.b.a.d.j_2 yl = chart.getAxisLeft();
		yl.e_4 = Color.parseColor("#FF6C5927");
		yl.a(9f);
		yl.g(0f); //设置Y轴的起点
		yl.g = Color.parseColor("#FFFFF7E5");
		yl.h(1f); //设置grid的大小
		yl.i = Color.parseColor("#FFFFF7E5");
		yl.f(1f);
		
		xAxis = chart.getXAxis();
		xAxis.e_4 = Color.parseColor("#FF6C5927");
		xAxis.a(9f);
		xAxis.s = false;// 是否画出轴线
		xAxis.r = false;// grid线
		xAxis.t = true;
		xAxis.F = e.l.b.a.d.i_2.a_2.BOTTOM;
		// Labels read as "S" plus the truncated axis value.
		xAxis.f = new SeasonAxisFormatter(this);
		
		// 图例
		chart.getLegend().k = e.l.b.a.d.e_2.b_2.NONE;
		
		// 描述文字
		chart.getDescription().a = false;
		
		PriceMarkerView mv = new PriceMarkerView(context);
		chart.setMarker(mv);
		chart.setScaleEnabled(false);
		chart.setNoDataText("暂无数据~");
	}
	
	public void showSeasons(List<PriceTrendSeason> list) {
		// Label count follows the list size; an empty list gives zero labels.
		xAxis.i(list.size(), false);
		
		List<e.l.b.a.e.k_2> seasonList = new ArrayList<>();
		for (int i = 0; i < list.size(); ++ i) {
			PriceTrendSeason season = list.get(i);
			// Each entry takes the quarter as x, then max, min, opening and closing price in that
			// order.
			seasonList.add(new e.l.b.a.e.k_2(season.getQuarter(), season.getPriceMax(), season.getPriceMin(), 
					season.getPriceOpening(), season.getPriceClosing()));
		}
		
		e.l.b.a.e.j_2 candleDataSet = new e.l.b.a.e.j_2(seasonList, null);
		candleDataSet.y = e.l.b.a.l.g_2.d(1f);
		
		candleDataSet.B = true;
		candleDataSet.G = Color.parseColor("#FF71D8B5");
		candleDataSet.D = Paint.Style.FILL;
		candleDataSet.F = Color.parseColor("#FFFD93A4");
		candleDataSet.C = Paint.Style.FILL;
		candleDataSet.E = Color.parseColor("#FFFD93A4");
		
		// Starts at 0.5 and drops 1/60 per season, clamped to 0..0.45: 3 seasons give 0.45, 12
		// give 0.3, 30 or more give 0.
		float v = (float) (0.5 - seasonList.size() * 0.016666666666666666);
		if (v < 0) {
			v = 0;
		}
		
		if (v > 0.45f) {
			v = 0.45f;
		}
		
		candleDataSet.A = v;
		candleDataSet.V0(1f);
		candleDataSet.t = Color.parseColor("#FF6C5927");
		candleDataSet.U0(10f, 10f, 0f);
		candleDataSet.v = false; //是否画出数字
		
		e.l.b.a.e.i_2 candleData = new e.l.b.a.e.i_2(candleDataSet);
		candleData.j(false);
		chart.setData(candleData);
		chart.invalidate();
	}
}
