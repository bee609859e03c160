// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): a View that draws chart data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart extends View {
    protected ChartData mData;
    protected final Description mDescription = new Description();
    /**
     * The legend only holds settings here: nothing in this stub draws it, while the library draws
     * it by default.
     */
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected String mNoDataText = "No chart data available.";
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(ChartData data) {
        mData = data;
        invalidate();
    }

    public ChartData getData() { return mData; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public void setExtraLeftOffset(float dp) { mExtraLeftOffset = Utils.convertDpToPixel(dp); }
    public void setExtraTopOffset(float dp) { mExtraTopOffset = Utils.convertDpToPixel(dp); }
    public void setExtraRightOffset(float dp) { mExtraRightOffset = Utils.convertDpToPixel(dp); }
    public void setExtraBottomOffset(float dp) { mExtraBottomOffset = Utils.convertDpToPixel(dp); }

    /** Reveals the data from left to right over the given time. */
    public void animateX(int durationMillis) { animate(durationMillis, true); }

    /** Grows the data from the bottom over the given time. */
    public void animateY(int durationMillis) { animate(durationMillis, false); }

    private void animate(int durationMillis, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue(); else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also shows the no-data text here. The library shows that text only
        // when no data is set and otherwise draws an empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(0xFFF7BD33);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        String text = mDescription.getText();
        if (mDescription.isEnabled() && text != null && !text.isEmpty()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - mExtraRightOffset - Utils.convertDpToPixel(5f),
                    getHeight() - mExtraBottomOffset - Utils.convertDpToPixel(5f), mTextPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);
}
