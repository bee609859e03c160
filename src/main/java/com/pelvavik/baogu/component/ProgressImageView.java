/*
 * Image view that draws a translucent mask and the percentage over its picture while useProgress
 * is set and progress is under 100. Each setter invalidates the view so the overlay redraws.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 发送中的聊天图片：useProgress 时在图片上盖一层半透明遮罩并写出上传进度（0-100）。
 */
public class ProgressImageView extends AppCompatImageView {
    public boolean useProgress;
    public int progress;
    public final Paint maskPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x80000000 is black at about half alpha.
        maskPaint.setColor(0x80000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the size of 14 follow the user's font scale.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUseProgress(boolean useProgress) {
        this.useProgress = useProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (useProgress && progress < 100) {
            // The mask covers the top part and shrinks as progress grows. On a 200px-high view at
            // 30, it covers the top 200*70/100 = 140px.
            int height = getHeight() * (100 - progress) / 100;
            canvas.drawRect(0, 0, getWidth(), height, maskPaint);
            canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }
}
