/*
 * Sets up a pie chart once and feeds it four profit shares. The constructor fixes the look: no
 * description, hole, rotation or tap highlight, values shown as percentages, and a 1.2 second
 * vertical animation. It also builds four labels and four colors in one order. setProfitData adds
 * four entries in that same order, so index i of the entries, labels and colors always refers to
 * the same share.
 */
package app.common;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvavik.baogu.entity.ProfitAllot;

import java.util.ArrayList;
import java.util.List;

public class ProfitPieChartHelper {

    public PieChart chart;
    public List<Integer> colors;
    public List<String> labels;

    public ProfitPieChartHelper(PieChart chart) {
        this.chart = chart;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.NONE);
        chart.setTransparentCircleRadius(0);
        chart.animateY(1200);
        chart.setDrawCenterText(false);
        chart.setRotationEnabled(false);
        chart.setDrawHoleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // With percent values on, the formatter below receives each slice's share of the total
        // rather than the raw amount.
        chart.setUsePercentValues(true);

        chart.setExtraLeftOffset(8f);
        chart.setExtraTopOffset(5f);
        chart.setExtraRightOffset(8f);
        chart.setExtraBottomOffset(5f);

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
        List<com.github.mikephil.charting.data.PieEntry> values = new ArrayList<>();
        // The order here must match the labels and colors lists: capital, tax, bonus, dividends.
        values.add(new com.github.mikephil.charting.data.PieEntry((float) profitAllot.getInjectCapital()));
        values.add(new com.github.mikephil.charting.data.PieEntry((float) profitAllot.getTaxation()));
        values.add(new com.github.mikephil.charting.data.PieEntry((float) profitAllot.getBonus()));
        values.add(new com.github.mikephil.charting.data.PieEntry((float) profitAllot.getDividends()));

        com.github.mikephil.charting.data.PieDataSet d = new com.github.mikephil.charting.data.PieDataSet(values, null);
        // Colors are applied by index, so slice i gets colors.get(i).
        d.setColors(colors);
        d.setYValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);
        d.setValueLineWidth(1.5f);
        d.setValueLinePart1Length(0.75f);
        d.setValueLinePart2Length(0.8f);
        d.setUsingSliceColorAsValueLineColor(true);
        d.setValueLinePart1OffsetPercentage(90f);
        d.setSliceSpace(1.5f);

        com.github.mikephil.charting.data.ChartData data = new com.github.mikephil.charting.data.PieData(d);
        data.setDrawValues(true);

        // The data holds only the single data set built above, so each of these loops runs once.
        for (Object set : data.getDataSets()) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet temp = (com.github.mikephil.charting.interfaces.datasets.IDataSet) set;
            temp.setValueTextSize(11);
        }

        int labelColor = Color.parseColor("#FF6C5927");
        for (Object set : data.getDataSets()) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet temp = (com.github.mikephil.charting.interfaces.datasets.IDataSet) set;
            temp.setValueTextColor(labelColor);
        }

        // 按扇形条目找到对应的标签
        com.github.mikephil.charting.formatter.ValueFormatter myFormatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getPieLabel(float value, com.github.mikephil.charting.data.PieEntry pieEntry) {
                // Example: amounts 300, 100, 50 and 50 give 60, 20, 10 and 10 percent, so the
                // first slice reads the first label followed by 60%; a share of 33.7 would be cut
                // to 33.
                int tempVal = (int)value;
                for (int i = 0; i < values.size(); i++) {
                    // The identity comparison works because the chart passes back the PieEntry
                    // objects created above.
                    if (values.get(i) == pieEntry)
                        return labels.get(i) + " " + tempVal + "%";
                }

                // An entry that is not found falls back to the truncated number as a float string,
                // such as 33.0.
                return String.valueOf((float)tempVal);
            }
        };
        for (Object set : data.getDataSets()) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet temp = (com.github.mikephil.charting.interfaces.datasets.IDataSet) set;
            temp.setValueFormatter(myFormatter);
        }

        this.chart.setData(data);
        this.chart.invalidate();
    }
}
