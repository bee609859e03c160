package app.common;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvavik.baogu.entity.ProfitAllot;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the chart once. setProfitData then fills it with four slices whose positions line up
 * with labels and colors.
 */
public class ProfitPieChartHelper {

    public PieChart chart;
    public List<Integer> colors;
    public List<String> labels;

    public ProfitPieChartHelper(PieChart chart) {
        this.chart = chart;
        chart.getDescription().a = false;
        chart.getLegend().k = e.l.b.a.d.e_2.b_2.NONE;
        chart.setTransparentCircleRadius(0);
        chart.f(1200);
        chart.setDrawCenterText(false);
        chart.setRotationEnabled(false);
        chart.setDrawHoleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setUsePercentValues(true);

        chart.setExtraLeftOffset(8f);
        chart.setExtraTopOffset(5f);
        chart.setExtraRightOffset(8f);
        chart.setExtraBottomOffset(5f);

        // labels and colors are read by slice index, so their order must match the order of the
        // values added in setProfitData.
        labels = new ArrayList<>();
        labels.add("注入资本额");
        labels.add("税费");
        labels.add("员工奖金");
        labels.add("谷东分红");

        colors = new ArrayList<>();
        colors.add(Color.parseColor("#FFFEDE60"));
        colors.add(Color.parseColor("#FFFEA1BC"));
        colors.add(Color.parseColor("#FF71D8B5"));
        colors.add(Color.parseColor("#FFC7EAFD"));
    }

    public void setProfitData(ProfitAllot profitAllot) {
        // Order is capital, tax, bonus, dividends, matching the label and color lists above.
        List<e.l.b.a.e.v> values = new ArrayList<>();
        values.add(new e.l.b.a.e.v((float) profitAllot.getInjectCapital()));
        values.add(new e.l.b.a.e.v((float) profitAllot.getTaxation()));
        values.add(new e.l.b.a.e.v((float) profitAllot.getBonus()));
        values.add(new e.l.b.a.e.v((float) profitAllot.getDividends()));

        e.l.b.a.e.u d = new e.l.b.a.e.u(values, null);
        d.a = colors;
        d.w = e.l.b.a.e.u.a_2.OUTSIDE_SLICE;
        d.z = 1.5f;
        d.B = 0.75f;
        d.C = 0.8f;
        d.x = true;
        d.A = 90f;
        d.t = e.l.b.a.l.g_2.d(1.5f);

        e.l.b.a.e.l_2 data = new e.l.b.a.e.t(d);
        data.j(true);

        for (Object set : data.i) {
            e.l.b.a.h.b.d_2 temp = (e.l.b.a.h.b.d_2) set;
            temp.z(11);
        }

        int labelColor = Color.parseColor("#FF6C5927");
        for (Object set : data.i) {
            e.l.b.a.h.b.d_2 temp = (e.l.b.a.h.b.d_2) set;
            temp.n0(labelColor);
        }

        // 按扇形的原始数值找到对应的标签
        e.l.b.a.f.d_2 myFormatter = new e.l.b.a.f.d_2() {
            @Override
            public String c(float value) {
                int tempVal = (int)value;
                for (int i = 0; i < values.size(); i++) {
                    if (tempVal == (int)values.get(i).a)
                        return labels.get(i) + " " + (tempVal * 100) + "%";
                }

                return String.valueOf((float)tempVal);
            }
        };
        for (Object set : data.i) {
            e.l.b.a.h.b.d_2 temp = (e.l.b.a.h.b.d_2) set;
            temp.r(myFormatter);
        }

        this.chart.setData(data);
        this.chart.invalidate();
    }
}
