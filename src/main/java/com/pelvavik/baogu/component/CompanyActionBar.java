/*
 * A company header bar that fades from transparent to white as the page scrolls.
 * `setActionbarStyle` maps the scroll distance to an alpha from 0 to 1 over `maxOffset`. That
 * alpha fades in the head image and icon backgrounds and fades out the plain back and more icons.
 * `setMidImage` loads a CDN image into the head image with rounded corners via Glide. Child views
 * are looked up in `onFinishInflate`, so both methods need inflation to be complete.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.CommonUtils;
import app.common.ImageUtils;

public class CompanyActionBar extends LinearLayout{
    public Context context;
    public SimpleDraweeView headImage;
    public ImageView backImage;
    public ImageView moreImage;
    public ImageView backBackgroundImage;
    public ImageView moreBackgroundImage;

    public int maxOffset;

    public CompanyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The fade distance is 100 dp converted to pixels.
        maxOffset = CommonUtils.dpToPx(context,100);
        LayoutInflater.from(context).inflate(R.layout.actionbar_company_view, this, true);
    }

    public SimpleDraweeView getIv_image_head(){
        return headImage;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headImage = (SimpleDraweeView) findViewById(R.id.iv_image_head);
        backImage = (ImageView) findViewById(R.id.iv_back);
        backBackgroundImage = (ImageView) findViewById(R.id.iv_back_background);
        moreImage = (ImageView) findViewById(R.id.iv_more);
        moreBackgroundImage = (ImageView) findViewById(R.id.iv_more_background);
    }

    public void setOnShareClickListener(ShareWithPictureDialog.PictureShareListener listener){
    }

    public void setOnHeadClick(OnClickListener listener){
        // A head image that is `GONE` gets no click listener.
        if(headImage.getVisibility() == View.GONE){
            return;
        }
        headImage.setOnClickListener(listener);
    }

    public void setActionbarStyle(int scrollY){
        float alpha = 1;
        // The absolute scroll is divided by `maxOffset` and capped at 1. With `maxOffset` 300 px,
        // a scroll of 150 gives 0.5, and any scroll past 300 gives 1.
        if(Math.abs(scrollY) <= maxOffset){
            alpha = ((float) Math.abs(scrollY)) / (float) maxOffset;
        }

        headImage.setAlpha(alpha);
        moreBackgroundImage.setAlpha(alpha);
        backBackgroundImage.setAlpha(alpha);
        // The plain icons use the inverse alpha, so they crossfade with the backgrounds.
        backImage.setAlpha(1.0f - alpha);
        moreImage.setAlpha(1.0f - alpha);
        // The background opacity follows the same alpha. For example, 0.5 gives alpha 127 on
        // white.
        this.setBackgroundColor(Color.argb((int) (alpha * 255), 255,255,255));
    }

    public void setMidImage(String imgUrl) {
        // The corner radius comes from the `dp_4` dimension in pixels.
        int hdImgCorner = getResources().getDimensionPixelSize(R.dimen.dp_4);
        Glide.with(context)
                .load(ImageUtils.toCdnUrl(imgUrl))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(hdImgCorner)))
                .error(R.mipmap.load_error)
                .into(headImage);
    }

}
