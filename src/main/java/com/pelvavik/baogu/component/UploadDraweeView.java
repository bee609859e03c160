/*
 * Stacks a full-size SimpleDraweeView and a full-size translucent percentage label in a
 * FrameLayout. The label starts hidden, and only setProgress changes its text and visibility.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 上传中的图片：draweeView 显示图片，上传进度（0-100）以百分比盖在图片上，到 100 隐藏。
 */
public class UploadDraweeView extends FrameLayout {
    public SimpleDraweeView draweeView;
    public TextView progressText;

    public UploadDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        draweeView = new SimpleDraweeView(context);
        addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        progressText.setTextColor(Color.WHITE);
        progressText.setBackgroundColor(0x80000000);
        progressText.setVisibility(GONE);
        // It is added after the image, so the FrameLayout draws it on top.
        addView(progressText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setProgress(int progress) {
        progressText.setText(progress + "%");
        // The label is shown only below 100. For example, 42 shows 42%, 100 or more hides it, and
        // negative values stay visible.
        progressText.setVisibility(progress < 100 ? VISIBLE : GONE);
    }
}
