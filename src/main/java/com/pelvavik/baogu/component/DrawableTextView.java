/*
 * A text view whose four compound drawables and their common pixel size come from XML attributes,
 * and which turns taps on the left or right drawable into callbacks on two listener interfaces.
 * The constructor reads the attributes into public fields, gives each drawable drawableWidth by
 * drawableHeight bounds and installs them. setLeftDrawable swaps only the left drawable and uses
 * the same size. onTouchEvent hit-tests the currently installed compound drawables on finger-up
 * and reads the listener fields at that moment.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvavik.baogu.R;

/**
 * Describe:可以设置图片和大小的TextView
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * Both stay 0 when the matching attribute is absent, and then every drawable gets empty
     * bounds; no fallback dimension is applied here.
     */
    public int drawableHeight;
    public int drawableWidth;

    public Drawable leftDrawable   = null;
    public Drawable topDrawable    = null;
    public Drawable rightDrawable  = null;
    public Drawable bottomDrawable = null;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.drawableTextView);
        // Only the indices actually present in the XML are visited, so fields for absent
        // attributes keep their initial null or 0.
        int        n  = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.drawableTextView_drawableLeft:
                    leftDrawable = ta.getDrawable(attr);
                    break;
                case R.styleable.drawableTextView_drawableTop:
                    topDrawable = ta.getDrawable(attr);
                    break;
                case R.styleable.drawableTextView_drawableRight:
                    rightDrawable = ta.getDrawable(attr);
                    break;
                case R.styleable.drawableTextView_drawableBottom:
                    bottomDrawable = ta.getDrawable(attr);
                    break;
                case R.styleable.drawableTextView_drawableHeight:
                    drawableHeight = ta.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.drawableTextView_drawableWidth:
                    drawableWidth = ta.getDimensionPixelSize(attr, 0);
                    break;
            }
        }
        ta.recycle();

        // 根据TypedArray设置的值更新drawable
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (bottomDrawable != null) {
            bottomDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * 设置左侧drawable，其余参数不使用
     */
    public void setLeftDrawable(Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        // A null argument leaves the current left drawable in place rather than clearing it; the
        // other three sides are re-installed from the fields unchanged.
        if (leftDrawable != null) {
            this.leftDrawable = leftDrawable;
            this.leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(this.leftDrawable, this.topDrawable, this.rightDrawable, this.bottomDrawable);
    }

    /* 重写onTouchEvent方法实现点击drawable事件 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 0 of getCompoundDrawables is the left slot and index 2 the right, matching
            // setCompoundDrawables order; with a 48 px wide left drawable, taps with x from 0 to
            // 48 count as left taps, padding not considered.
            Drawable leftDrawable = getCompoundDrawables()[0];
            if (leftDrawable != null) {
                //getX()获取相对控件左侧的X坐标
                if (event.getX() <= leftDrawable.getBounds().width()) {
                    if (this.leftListener != null) {
                        this.leftListener.onLeftClick(this);
                    }
                }
            }
            // The right listener runs only if it is set and the tap lands within the right
            // drawable's width of the view's right edge. Every other ACTION_UP, including a left-drawable
            // tap, calls performClick.
            Drawable rightDrawable = getCompoundDrawables()[2];
            // getWidth()获取控件宽度，即相对控件右侧的X坐标
            // getBounds()获取右侧drawable的边界
            if (rightDrawable != null
                    && event.getX() >= (getWidth() - rightDrawable.getBounds().width())
                    && this.rightListener != null) {
                rightListener.onRightClick(this);
            } else {
                performClick();
            }
        }
        // Returning true for every action keeps the view receiving the rest of each gesture, which
        // the ACTION_UP check depends on.
        return true;
    }

    // 自定义接口（获取左侧图片被点击事件）
    public interface OnDrawableLeftListener {
        void onLeftClick(View v);
    }

    /**
     * Read at tap time; when null, a tap on the left drawable only reaches the performClick in the
     * right-drawable branch.
     */
    public OnDrawableLeftListener leftListener;

    /**
     * 设置左侧drawable点击监听事件
     */
    public void setOnDrawableLeftListener(OnDrawableLeftListener mLeftListener) {
        this.leftListener = mLeftListener;
    }

    // 自定义接口（获取右侧图片被点击事件）
    public interface OnDrawableRightListener {
        void onRightClick(View v);
    }

    /**
     * When null, taps on the right drawable fall through to performClick.
     */
    public OnDrawableRightListener rightListener;

    /**
     * 设置右侧drawable点击监听事件
     */
    public void setOnDrawableRightListener(OnDrawableRightListener mRightListener) {
        this.rightListener = mRightListener;
    }
}
