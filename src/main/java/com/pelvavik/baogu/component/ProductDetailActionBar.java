/*
 * An action bar for a detail page takes its title text, title colour and bottom divider from XML
 * attributes. The constructor reads the attributes into fields before the child views can be
 * found. onFinishInflate then finds the views and applies those fields, so the fields carry the
 * values from one step to the other. It also offers a circular head image, a follow view and a
 * more button through getters.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.common.ImageUtils;

public class ProductDetailActionBar extends LinearLayout {
    public String title;
    public int titleColor;
    public boolean showLine;

    public TextView titleView;
    public ImageView backView;
    public ImageView moreView;
    public View lineView;
    public ImageView headImageView;
    public Context context;
    public TextView followView;
    public RelativeLayout actionBarTop;

    public ProductDetailActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_product_detail, this, true);
        // Attributes are read here but applied later, because titleView and lineView stay null
        // until onFinishInflate.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProductDetailActionBar);

        title = array.getString(R.styleable.ProductDetailActionBar_text);
        // Without a textColor attribute the title uses color1D2023. Without a showLine attribute
        // the divider is shown.
        titleColor = array.getColor(R.styleable.ProductDetailActionBar_textColor, getResources().getColor(R.color.color1D2023));
        showLine = array.getBoolean(R.styleable.ProductDetailActionBar_showLine, true);

        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // line.
        array.recycle();
    }

    /**
     * Glide uses the image view's own context. stock_image is shown both while loading and on
     * failure, and the result is cropped to a circle.
     */
    public void setHeadImage(String url) {
        Glide.with(headImageView.getContext()).load(ImageUtils.toCdnUrl(url))
                .placeholder(R.mipmap.stock_image).error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImageView);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tv_actionbar_title);
        backView = findViewById(R.id.iv_back);
        moreView = findViewById(R.id.iv_more);
        lineView = findViewById(R.id.view_line);
        headImageView = findViewById(R.id.product_head_image);
        actionBarTop = findViewById(R.id.rl_action_bar_top);
        followView = findViewById(R.id.tv_follow_bar);
        // A missing text attribute leaves title null, and then the title text from the layout is
        // kept.
        if (title != null) {
            setTitleText(title);
        }
        setTitleColor(titleColor);
        lineView.setVisibility(showLine ? VISIBLE : GONE);
        // The default back action finishes the host, so the context must be an Activity.
        // setOnBackClickListener replaces this default.
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    private void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public ImageView getIv_more() {
        return moreView;
    }

    public ImageView getProduct_head_image() {
        return headImageView;
    }

    public TextView getTv_follow_bar() {
        return followView;
    }
}
