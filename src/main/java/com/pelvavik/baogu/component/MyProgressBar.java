/*
 * Progress bar that always uses the progressbar_color_blue drawable and passes the animate flag of
 * setProgress on to the platform.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.pelvavik.baogu.R;

public class MyProgressBar extends ProgressBar {

    /**
     * Initialized before the constructor body runs, so the drawable lookup below sees this value.
     */
    public int drawableRes = R.drawable.progressbar_color_blue;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler();
        setProgressDrawable(getContext().getDrawable(drawableRes));
    }

    @Override
    public void setProgress(int progress, final boolean animate) {
        if (!animate) {
            super.setProgress(progress);
        } else {
            super.setProgress(progress, true);
        }
    }
}
