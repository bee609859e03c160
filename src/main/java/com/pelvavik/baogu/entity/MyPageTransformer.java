/*
 * Scales banner pages by swipe position: invisible pages below -1 stay at full size, other
 * invisible pages and right pages shrink to 0.5, and left pages scale linearly with distance.
 */
package com.pelvavik.baogu.entity;

import android.view.View;

import com.stx.xhb.androidx.transformers.BasePageTransformer;

public class MyPageTransformer extends BasePageTransformer {
    //最小的scale值
    private final float mMinScale = 0.5f;

    @Override
    public void handleInvisiblePage(View page, float position) {
        page.setScaleX(position < -1 ? 1 : mMinScale);
        page.setScaleY(position < -1 ? 1 : mMinScale);
    }

    @Override
    public void handleLeftPage(View page, float position) {
        // For example, position -0.4 gives (1 - 0.5) * 0.4 + 0.5 = 0.7, and position -1 gives full
        // size 1.0.
        float scaleAmount = (1 - mMinScale) * Math.abs(position);
        page.setScaleX(scaleAmount + mMinScale);
        page.setScaleY(scaleAmount + mMinScale);
    }

    @Override
    public void handleRightPage(View page, float position) {
        page.setScaleX(mMinScale);
        page.setScaleY(mMinScale);
    }
}
