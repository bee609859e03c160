/*
 * A radio button that takes up to four compound drawables and one shared pixel width and height
 * from its XML attributes. It sets every drawable that was supplied to that size and installs all
 * four in place of the button's own compound drawables. Width and height fall back to the dp_20
 * dimension resource when the attribute is absent.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelvavik.baogu.R;


/**
 * Describe:可以配置图片大小的RadioButton
 */
public class DrawableRadioButton extends AppCompatRadioButton {

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TypedArray must be recycled after its last read, so all six values are pulled out
        // before the recycle call below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.drawableRadioButton);
        int drawableHeight = ta.getDimensionPixelSize(R.styleable.drawableRadioButton_drawableHeight, getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));
        int drawableWidth = ta.getDimensionPixelSize(R.styleable.drawableRadioButton_drawableWidth, getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));
        // 从TypedArray获取四个位置的drawable
        Drawable  left   = ta.getDrawable(R.styleable.drawableRadioButton_drawableLeft);
        Drawable  top    = ta.getDrawable(R.styleable.drawableRadioButton_drawableTop);
        Drawable  right  = ta.getDrawable(R.styleable.drawableRadioButton_drawableRight);
        Drawable  bottom = ta.getDrawable(R.styleable.drawableRadioButton_drawableBottom);
        ta.recycle();

        // 根据TypedArray设置的值更新drawable
        if (left != null) {
            // setCompoundDrawables draws each drawable with the bounds already set on it, so the
            // size takes effect only because of these setBounds calls.
            left.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        // 重新设置drawable
        setCompoundDrawables(left, top, right, bottom);
    }
}
