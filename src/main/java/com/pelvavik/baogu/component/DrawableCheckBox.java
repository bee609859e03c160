/*
 * Checkbox whose compound drawables are all drawn at one configured size. The two-argument
 * constructor reads optional left, right, top and bottom drawables plus a width and height from
 * the DrawableCheckBox styleable. It gives every drawable found the same bounds and installs them
 * with setCompoundDrawables.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelvavik.baogu.R;


public class DrawableCheckBox extends AppCompatCheckBox {

    /**
     * No attributes are read here, so a checkbox built in code gets no custom drawables or sizing.
     */
    public DrawableCheckBox(Context context) {
        super(context, null);
    }

    public DrawableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Width and height default to the dp_20 dimension in pixels; an attribute set only one of
        // them changes only that side.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableCheckBox);

        // Size defaults to 20 dp.
        int width = a.getDimensionPixelSize(R.styleable.DrawableCheckBox_drawableWidth,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));
        int height = a.getDimensionPixelSize(R.styleable.DrawableCheckBox_drawableHeight,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));

        Drawable drawableLeft = a.getDrawable(R.styleable.DrawableCheckBox_drawableLeft);
        Drawable drawableRight = a.getDrawable(R.styleable.DrawableCheckBox_drawableRight);
        Drawable drawableTop = a.getDrawable(R.styleable.DrawableCheckBox_drawableTop);
        Drawable drawableBottom = a.getDrawable(R.styleable.DrawableCheckBox_drawableBottom);
        // Recycling after all reads is safe because the drawables and sizes are already pulled out
        // of the TypedArray.
        a.recycle();
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, width, height);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, width, height);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, width, height);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, width, height);
        }
        // setCompoundDrawables uses each drawable's current bounds, so the setBounds calls above
        // set the drawn size; missing drawables stay null and leave that side empty.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }


}
