/*
 * A frame layout that paints a white rounded card with a drop shadow behind its children. The
 * constructor reads the corner radius, shadow colour, offsets and blur radius from XML. It turns
 * the four space attributes into real padding, so children sit inside the card and the shadow has
 * room in the padding band. dispatchDraw then draws the card before the children.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvavik.baogu.R;

public class ShadowCardView extends FrameLayout {

    public int cornerRadius;

    public int shadowColor;

    public int paddingTop;

    public int paddingRight;

    public int paddingLeft;

    public int paddingBottom;

    public int shadowDx;

    public int shadowDy;

    public int shadowRadius;

    public static final int defaultShadowColor = Color.parseColor("#66000000");

    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowRound, 0);
        shadowColor = typedArray.getColor(R.styleable.ShadowCardView_shadowColor, defaultShadowColor);
        // Each space and offset default is dpToPx of 0, which is 0 px.
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowTopSpace, dpToPx(getContext(), 0));
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowRightSpace, dpToPx(getContext(), 0));
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowLeftSpace, dpToPx(getContext(), 0));
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowBottomSpace, dpToPx(getContext(), 0));
        shadowDy = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowOffsetY, dpToPx(getContext(), 0));
        shadowDx = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowOffsetX, dpToPx(getContext(), 0));
        // The blur radius is read as a plain integer, not a dimension, and is used as pixels; it
        // defaults to 10.
        shadowRadius = typedArray.getInteger(R.styleable.ShadowCardView_shadowRadius, 10);
        typedArray.recycle();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Shadow layers on shapes are not drawn by the hardware renderer on older Android
        // versions, so this view is rendered in software.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rounds by adding 0.5 before truncating, so at density 3, 1.5 dp gives 4.5 + 0.5 = 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);

        // The card is inset by the padding. A 300 by 200 px view with 10 px on each side gives a
        // rectangle from 10,10 to 290,190, and the shadow is cut at the view edge if blur plus
        // offset exceed that band.
        float right = paddingLeft;
        float top = paddingTop;
        float left = getWidth() - paddingRight;
        float bottom = getHeight() - paddingBottom;

        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        RectF rect1 =
                new RectF(right, top, left, bottom);
        canvas.drawRoundRect(rect1, cornerRadius, cornerRadius, shadowPaint);
        canvas.save();
        // Children are drawn after the card so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
