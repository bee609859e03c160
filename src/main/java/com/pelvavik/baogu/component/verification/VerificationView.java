/*
 * Draws a gradient background, a dark square gap at targetX and targetY, and a yellow square thumb
 * at currentX on the gap's row. refresh picks a new gap and resets the thumb. It runs in the
 * constructor with fallback sizes and again from onSizeChanged with the laid-out size.
 */
package com.pelvavik.baogu.component.verification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 滑块验证：画面上有一个缺口（targetX），滑块从 startX 出发，随拖动条移到 currentX；
 * slideRange 是拖动条走满 100 时滑块移过的距离。
 */
public class VerificationView extends View {
    public int thumbWidth;
    public int startX;
    public int currentX;
    public int targetX;
    public int targetY;
    public int slideRange;
    public VerifyListener verifyListener;
    public final Random random = new Random();
    public final Paint backgroundPaint = new Paint();
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        thumbWidth = (int) (50 * dp);
        startX = (int) (10 * dp);
        slideRange = (int) (300 * dp);
        holePaint.setColor(0x99000000);
        thumbPaint.setColor(0xFFFDC10A);
        refresh();
    }

    public void setVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    /**
     * Puts the gap at a new random place and the slider back at the start.
     */
    public void refresh() {
        // Before layout the size is 0, so slideRange for the width and three thumb widths for the
        // height are used instead.
        int width = getWidth() > 0 ? getWidth() : slideRange;
        int height = getHeight() > 0 ? getHeight() : thumbWidth * 3;
        int from = startX + thumbWidth * 2;
        // The gap starts at least two thumb widths past startX and ends inside the right edge. At
        // density 1 with width 350, from is 110 and the bound is 190, so targetX falls in
        // 110..299. Math.max keeps nextInt's bound positive on narrow views, which pins the gap at
        // from.
        targetX = from + random.nextInt(Math.max(1, width - thumbWidth - from));
        targetY = random.nextInt(Math.max(1, height - thumbWidth));
        currentX = startX;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width uses getDefaultSize, so under wrap_content it fills the space offered. Height uses
        // resolveSize, so it takes three thumbs (150px at density 1) unless less is offered.
        int width = getDefaultSize(slideRange + thumbWidth, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(thumbWidth * 3, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the new size, so it is rebuilt on every size change before refresh
        // places the gap again.
        backgroundPaint.setShader(new LinearGradient(0, 0, w, h, 0xFF6CC4F8, Color.WHITE, Shader.TileMode.CLAMP));
        refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        canvas.drawRect(targetX, targetY, targetX + thumbWidth, targetY + thumbWidth, holePaint);
        canvas.drawRect(currentX, targetY, currentX + thumbWidth, targetY + thumbWidth, thumbPaint);
    }

    public interface VerifyListener {
    }
}
