// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): entries drawn as candles.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private float mShadowWidth = Utils.convertDpToPixel(3f), mBarSpace = 0.1f;
    private boolean mShadowColorSameAsCandle;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE, mDecreasingPaintStyle = Paint.Style.FILL;
    /**
     * All three candle colours start as this fixed opaque colour here, while the library starts
     * them at its skip marker, which makes candles fall back to the set's own colour.
     */
    private int mNeutralColor = 0xFF8CEAFF, mIncreasingColor = 0xFF8CEAFF, mDecreasingColor = 0xFF8CEAFF;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    public float getShadowWidth() { return mShadowWidth; }
    public void setBarSpace(float space) { mBarSpace = Math.max(0f, Math.min(0.45f, space)); }
    public float getBarSpace() { return mBarSpace; }
    public void setShadowColorSameAsCandle(boolean b) { mShadowColorSameAsCandle = b; }
    public boolean getShadowColorSameAsCandle() { return mShadowColorSameAsCandle; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
    public void setNeutralColor(int color) { mNeutralColor = color; }
    public int getNeutralColor() { return mNeutralColor; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    public int getIncreasingColor() { return mIncreasingColor; }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    public int getDecreasingColor() { return mDecreasingColor; }
}
