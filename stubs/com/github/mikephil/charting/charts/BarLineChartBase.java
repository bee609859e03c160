// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a chart on x/y axes (lines, bars, candles).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase extends Chart {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected boolean mScaleEnabled = true;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private DataSet<?> mHighlightSet;
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * Only stores the flag: nothing in this stub reads it, so the chart never zooms. In the
     * library, pinch and double-tap zoom while scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    private float px(float x) { return left + (x - xMin) / (xMax - xMin) * (right - left); }
    private float py(float y) { return bottom - (y - yMin) * mPhaseY / (yMax - yMin) * (bottom - top); }

    private void computeRange() {
        boolean slots = false;
        for (DataSet<?> set : mData.getDataSets()) slots |= set instanceof BarDataSet || set instanceof CandleDataSet;
        xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - (slots ? 0.5f : 0f);
        xMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + (slots ? 0.5f : 0f);
        yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float dataMax = mData.getYMax();
        // Only the top gets 10% headroom, and the left axis alone sets the range. The library by
        // default pads both top and bottom by 10% and gives the right axis its own range from the
        // sets bound to it.
        yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : dataMax + Math.abs(dataMax - yMin) * 0.1f;
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRange();
        float gap = Utils.convertDpToPixel(4f);
        float[] yLabels = mAxisLeft.labelValues(yMin, yMax);
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        float yLabelWidth = 0;
        for (float v : yLabels) yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
        boolean leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabelHeight = xLabels ? mXAxis.getTextSize() + gap : 0;
        left = mExtraLeftOffset + gap + (leftLabels ? yLabelWidth + gap : 0);
        right = getWidth() - mExtraRightOffset - gap - (rightLabels ? yLabelWidth + gap : 0);
        top = mExtraTopOffset + gap + (xBottom ? 0 : xLabelHeight);
        bottom = getHeight() - mExtraBottomOffset - gap - (xBottom ? xLabelHeight : 0);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        // Both axes are drawn at the left axis's label values, so the right axis repeats the
        // left's numbers. The library computes the right axis's labels from its own range and
        // label count.
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean isLeft = axis == mAxisLeft;
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextSize(axis.getTextSize());
            mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float v : yLabels) {
                float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                if (axis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(axis.getGridColor());
                    mPaint.setStrokeWidth(axis.getGridLineWidth());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), isLeft ? left - gap : right + gap,
                            y + axis.getTextSize() / 3f, mTextPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(axis.getAxisLineColor());
                mPaint.setStrokeWidth(axis.getAxisLineWidth());
                canvas.drawLine(isLeft ? left : right, top, isLeft ? left : right, bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(mXAxis.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : mXAxis.labelValues(xMin, xMax)) {
                float x = px(v);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
                if (xLabels) {
                    canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x,
                            xBottom ? bottom + gap + mXAxis.getTextSize() : top - gap, mTextPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                canvas.drawLine(left, xBottom ? bottom : top, right, xBottom ? bottom : top, mPaint);
            }
        }

        int save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (DataSet<?> set : mData.getDataSets()) {
            if (set instanceof BarDataSet) drawBars(canvas, (BarDataSet) set);
            else if (set instanceof CandleDataSet) drawCandles(canvas, (CandleDataSet) set);
            else if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set);
        }
        canvas.restoreToCount(save);
        for (DataSet<?> set : mData.getDataSets()) drawValues(canvas, set);
        drawHighlight(canvas);
    }

    private int visibleCount(DataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        int n = visibleCount(set);
        if (n == 0) return;
        Path path = new Path();
        path.moveTo(px(values.get(0).getX()), py(values.get(0).getY()));
        for (int i = 1; i < n; i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY());
            // Both control points sit at the horizontal midpoint between neighbours, and the set's
            // cubic intensity is not used as it is in the library.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float prevX = px(values.get(i - 1).getX()), prevY = py(values.get(i - 1).getY());
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always reaches the bottom edge of the plot, whereas the library's default
            // fill stops at zero when the data crosses it.
            fill.lineTo(px(values.get(n - 1).getX()), bottom);
            fill.lineTo(px(values.get(0).getX()), bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth());
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                // Dots are a fixed 4 dp in the line's colour with no hole, where the library takes
                // radius, hole and colours from the set's circle settings.
                canvas.drawCircle(px(values.get(i).getX()), py(values.get(i).getY()), Utils.convertDpToPixel(4f), mPaint);
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        BarData barData = mData instanceof CombinedData ? ((CombinedData) mData).getBarData()
                : mData instanceof BarData ? (BarData) mData : null;
        float half = (barData != null ? barData.getBarWidth() : 0.85f) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < visibleCount(set); i++) {
            Entry e = set.getEntryForIndex(i);
            mPaint.setColor(set.getColor(i));
            float base = py(Math.max(yMin, 0f));
            canvas.drawRect(px(e.getX() - half), Math.min(py(e.getY()), base), px(e.getX() + half), Math.max(py(e.getY()), base), mPaint);
        }
    }

    private void drawCandles(Canvas canvas, CandleDataSet set) {
        float half = 0.5f - set.getBarSpace();
        for (int i = 0; i < visibleCount(set); i++) {
            CandleEntry e = set.getEntryForIndex(i);
            boolean up = e.getClose() > e.getOpen(), down = e.getClose() < e.getOpen();
            int color = up ? set.getIncreasingColor() : down ? set.getDecreasingColor() : set.getNeutralColor();
            float x = px(e.getX());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getShadowWidth());
            mPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor(i));
            canvas.drawLine(x, py(e.getHigh()), x, py(e.getLow()), mPaint);
            mPaint.setStyle(up ? set.getIncreasingPaintStyle() : down ? set.getDecreasingPaintStyle() : Paint.Style.STROKE);
            mPaint.setColor(color);
            canvas.drawRect(px(e.getX() - half), py(Math.max(e.getOpen(), e.getClose())), px(e.getX() + half),
                    py(Math.min(e.getOpen(), e.getClose())), mPaint);
        }
    }

    private void drawValues(Canvas canvas, DataSet<?> set) {
        if (!set.isDrawValuesEnabled()) return;
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(set.getValueTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < visibleCount(set); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()),
                    py(e.getY()) - Utils.convertDpToPixel(5f), mTextPaint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlightEntry == null) return;
        float x = px(mHighlightEntry.getX()), y = py(mHighlightEntry.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mHighlightSet.getHighLightColor());
        mPaint.setStrokeWidth(mHighlightSet.getHighlightLineWidth());
        mPaint.setPathEffect(mHighlightSet.getDashPathEffectHighlight());
        canvas.drawLine(x, top, x, bottom, mPaint);
        if (mHighlightSet.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setPathEffect(null);
        if (mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, x, y, getWidth(), getHeight());
        }
    }

    /** A tap or drag highlights the entry nearest to the finger's x position. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mHighLightPerTapEnabled || right <= left) return super.onTouchEvent(event);
        float best = Float.MAX_VALUE;
        // A tap on the entry that is already highlighted keeps it highlighted here, whereas the
        // library clears the highlight on such a tap.
        mHighlightEntry = null;
        List<? extends DataSet<?>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getValues()) {
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < best) {
                    best = d;
                    mHighlightEntry = e;
                    mHighlightSet = sets.get(s);
                    mHighlight = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        invalidate();
        return true;
    }
}
