// Stand-in for the unserved XBanner library (com.stx.xhb.androidx): a page transformer split into left, right and hidden pages.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            handleInvisiblePage(page, position);
        } else if (position <= 0f) {
            handleLeftPage(page, position);
        } else {
            handleRightPage(page, position);
        }
    }

    public abstract void handleInvisiblePage(View page, float position);

    public abstract void handleLeftPage(View page, float position);

    public abstract void handleRightPage(View page, float position);
}
