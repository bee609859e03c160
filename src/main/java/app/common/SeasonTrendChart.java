/*
 * Styles a candlestick chart once in the constructor, with SeasonAxisFormatter for the x labels.
 * showSeasons then turns each season into one candle placed at its quarter number. Rising and
 * neutral candles share one color and falling candles use another. The gap between candles shrinks
 * as the number of seasons grows.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.ui.event.PriceMarkerView;

import com.pelvavik.baogu.entity.PriceTrendSeason;

import java.util.ArrayList;
import java.util.List;

public class SeasonTrendChart {
	
	public Context context;

	public com.github.mikephil.charting.charts.CandleStickChart chart;
	
	public com.github.mikephil.charting.components.XAxis xAxis;
	
	public SeasonTrendChart(Context context, com.github.mikephil.charting.charts.CandleStickChart chart) {
		this.context = context;
		this.chart = chart;
		chart.getAxisRight().setEnabled(false);
		
		// y轴样式
		com.github.mikephil.charting.components.YAxis yl = chart.getAxisLeft();
		yl.setTextColor(Color.parseColor("#FF6C5927"));
		yl.setTextSize(9f);
		yl.setAxisMinimum(0f); //设置Y轴的起点
		yl.setGridColor(Color.parseColor("#FFFFF7E5"));
		yl.setGridLineWidth(1f); //设置grid的大小
		yl.setAxisLineColor(Color.parseColor("#FFFFF7E5"));
		yl.setAxisLineWidth(1f);
		
		xAxis = chart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#FF6C5927"));
		xAxis.setTextSize(9f);
		xAxis.setDrawAxisLine(false);// 是否画出轴线
		xAxis.setDrawGridLines(false);// grid线
		xAxis.setDrawLabels(true);
		xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		// The formatter is set once here; DayTrendChart instead sets its formatter on every
		// showDays call.
		xAxis.setValueFormatter(new SeasonAxisFormatter(this));
		
		// 图例
		chart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.NONE);
		
		// 描述文字
		chart.getDescription().setEnabled(false);
		
		PriceMarkerView mv = new PriceMarkerView(context);
		chart.setMarker(mv);
		chart.setScaleEnabled(false);
		chart.setNoDataText("暂无数据~");
	}
	
	public void showSeasons(List<PriceTrendSeason> list) {
		// Asks for one label per season; the false flag lets the library choose the exact
		// positions.
		xAxis.setLabelCount(list.size(), false);
		
		List<com.github.mikephil.charting.data.CandleEntry> seasonList = new ArrayList<>();
		for (int i = 0; i < list.size(); ++ i) {
			PriceTrendSeason season = list.get(i);
			// CandleEntry takes x, high, low, open and close in that order. The max and min prices
			// form the wick, and the opening and closing prices form the body. x is the quarter,
			// not the list index.
			seasonList.add(new com.github.mikephil.charting.data.CandleEntry(season.getQuarter(), season.getPriceMax(), season.getPriceMin(), 
					season.getPriceOpening(), season.getPriceClosing()));
		}
		
		com.github.mikephil.charting.data.CandleDataSet candleDataSet = new com.github.mikephil.charting.data.CandleDataSet(seasonList, null);
		candleDataSet.setShadowWidth(1f);
		
		// Shadows take each candle's own color. Rising and neutral candles use #FFFD93A4 and
		// falling ones use #FF71D8B5, all filled.
		candleDataSet.setShadowColorSameAsCandle(true);
		candleDataSet.setDecreasingColor(Color.parseColor("#FF71D8B5"));
		candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
		candleDataSet.setIncreasingColor(Color.parseColor("#FFFD93A4"));
		candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
		candleDataSet.setNeutralColor(Color.parseColor("#FFFD93A4"));
		
		// Bar space is 0.5 minus count/60, clamped to the range 0 to 0.45. 12 seasons give 0.3; 2
		// give 0.467, which clamps to 0.45; 30 or more give 0.
		float v = (float) (0.5 - seasonList.size() * 0.016666666666666666);
		if (v < 0) {
			v = 0;
		}
		
		if (v > 0.45f) {
			v = 0.45f;
		}
		
		candleDataSet.setBarSpace(v);
		candleDataSet.setHighlightLineWidth(1f);
		candleDataSet.setHighLightColor(Color.parseColor("#FF6C5927"));
		candleDataSet.enableDashedHighlightLine(10f, 10f, 0f);
		candleDataSet.setDrawHorizontalHighlightIndicator(false); //是否画出数字
		
		com.github.mikephil.charting.data.CandleData candleData = new com.github.mikephil.charting.data.CandleData(candleDataSet);
		candleData.setDrawValues(false);
		chart.setData(candleData);
		chart.invalidate();
	}
}
