// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): draws its entries' shares as pie slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart {
    private float mTransparentCircleRadius = 55f, mHoleRadius = 50f;
    private boolean mDrawCenterText = true, mRotateEnabled = true, mDrawHole = true, mUsePercentValues;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    /**
     * Only stores the flag: nothing here reads it, so slices never turn under a drag, unlike the
     * library, where rotation by touch is on by default.
     */
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    /** When set, values are passed to the formatter as percentages of the total. */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    @Override
    protected void drawChart(Canvas canvas) {
        float l = mExtraLeftOffset, t = mExtraTopOffset, r = getWidth() - mExtraRightOffset, b = getHeight() - mExtraBottomOffset;
        float cx = (l + r) / 2f, cy = (t + b) / 2f;
        for (DataSet<? extends Entry> raw : mData.getDataSets()) {
            PieDataSet set = (PieDataSet) raw;
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
            float radius = Math.min(r - l, b - t) / 2f * (outside ? 0.6f : 0.95f);
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float total = 0;
            for (Entry e : set.getValues()) total += Math.abs(e.getY());
            if (total == 0) continue;
            float angle = 270f;
            mTextPaint.setTextSize(set.getValueTextSize());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float sweep = Math.abs(e.getY()) / total * 360f * mPhaseY;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, mPaint);
                // Slice space is drawn as a white stroke along each slice's start edge, while the
                // library leaves an actual gap between slices.
                if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
                    mPaint.setColor(0xFFFFFFFF);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(set.getSliceSpace());
                    double a = Math.toRadians(angle);
                    canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a), mPaint);
                }
                if (set.isDrawValuesEnabled() && sweep > 0) {
                    float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                    drawValue(canvas, set, i, set.getValueFormatter().getPieLabel(value, (PieEntry) e), cx, cy, radius,
                            Math.toRadians(angle + sweep / 2f), outside);
                }
                angle += sweep;
            }
            if (mDrawHole) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(0x64FFFFFF);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
            }
        }
    }

    private void drawValue(Canvas canvas, PieDataSet set, int i, String text, float cx, float cy, float radius,
                           double mid, boolean outside) {
        float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
        mTextPaint.setColor(set.getValueTextColor());
        if (!outside) {
            float at = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.6f;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx + at * cos, cy + at * sin + set.getValueTextSize() / 3f, mTextPaint);
            return;
        }
        float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
        float bend = radius * (1f + set.getValueLinePart1Length());
        float x1 = cx + bend * cos, y1 = cy + bend * sin;
        float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
        mPaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : 0xFF000000);
        canvas.drawLine(cx + start * cos, cy + start * sin, x1, y1, mPaint);
        canvas.drawLine(x1, y1, x2, y1, mPaint);
        mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, x2 + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(2f), y1 + set.getValueTextSize() / 3f, mTextPaint);
    }
}
