/*
 * Shows the profile screen's top bar with a head image. The constructor inflates the layout, and
 * onFinishInflate looks up the image. getIv_image_head and setOnHeadClick depend on that lookup
 * having run.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;

public class MineActionBar extends LinearLayout {

    public SimpleDraweeView headImage;

    public MineActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.actionbar_mine, this, true);
    }

    public SimpleDraweeView getIv_image_head() {
        return headImage;
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headImage = (SimpleDraweeView) findViewById(R.id.iv_image_head);
    }

    public void setOnHeadClick(OnClickListener headClick) {
        // If the image is GONE when this is called, no listener is attached, and making the image
        // visible later does not add one.
        if (headImage.getVisibility() == GONE)
            return;
        headImage.setOnClickListener(headClick);
    }
}
