/*
 * Radio button drawn as a filled circle inside a ring, with the standard button graphic removed. A
 * change in checked state runs a 200 ms animation. Its progress rises from 0 to 1 on check and
 * falls back on uncheck, and draw uses it each frame to scale both circles.
 */
package com.pelvavik.baogu.image.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;

import com.pelvavik.baogu.R;

/**
 * 颜色选择的RadioButton
 */
@SuppressLint("AppCompatCustomView")
public class IMGColorRadio extends RadioButton implements ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    /**
     * Both colours fall back to -1 when the attribute is missing.
     */
    public int fillColor = -1; //填充颜色
    public int strokeColor = -1; //边框颜色
    /**
     * 0 when unchecked and 1 when fully checked. Only onAnimationUpdate writes it.
     */
    public float animationProgress = 0;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorRadio);

        fillColor = a.getColor(R.styleable.ColorRadio_fillColor, -1);
        strokeColor = a.getColor(R.styleable.ColorRadio_ringColor, -1);

        a.recycle();

        //取消Button的样式
        setButtonDrawable(null);

        paint.setColor(fillColor);
        // The stroke width of 5 affects only the ring, which draw paints in STROKE style.
        paint.setStrokeWidth(5);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.animationProgress = (Float) animation.getAnimatedValue();

        invalidate(); //执行onDraw函数，重新绘制
    }

    //设置状态改变
    @Override
    public void setChecked(boolean checked) {
        // The old state must be read before super.setChecked overwrites it. The animation then
        // runs only on a real change.
        boolean changed = (checked != isChecked()); //先判断改变前的状态和改变后的状态是否相同

        super.setChecked(checked); //改变状态

        if (changed) { //动画效果
            ValueAnimator animator = getAnimator();
            if (checked) {
                animator.start();
            } else {
                // reverse plays back toward 0 from the current point, so a quick toggle does not
                // jump.
                animator.reverse();
            }
        }
    }

    /**
     * Built on the first toggle and then shared by start and reverse.
     */
    private ValueAnimator getAnimator() {

        if (animator == null) { //动画效果
            animator = ValueAnimator.ofFloat(0, 1.0f);
            animator.addUpdateListener(this);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return animator;
    }

    //获取当前的颜色
    public int getColor() {
        return fillColor;
    }

    //设置颜色
    public void setColor(int color) {
        this.fillColor = color;
        this.paint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        // At progress 0 both scales are 0.6. At progress 1 the fill scale is 0.72 and the ring
        // scale 0.9. At 0.5 they are 0.66 and 0.75.
        float scale1 = 0.6f + (animationProgress * (0.72f - 0.6f));
        float scale2 = 0.6f + (animationProgress * (0.90f - 0.6f));
        // Half the shorter side, so the circles fit a view that is not square. For example, a
        // 100x80 view gives 40, a fill radius of 24 to 28.8 and a ring radius of 24 to 36.
        float radius = Math.min(width / 2.0f, height / 2.0f);

        canvas.save();

        // The fill colour is set again on every draw, because the ring pass leaves the paint set
        // to strokeColor.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(width / 2.0f, height / 2.0f, radius * scale1, paint);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius * scale2, paint);

        canvas.restore();
    }
}
