/*
 * Compound view for a company's head image and label. The constructor inflates the label layout
 * and keeps its image and inner RelativeLayout. setHeadImg loads the picture through Glide, with a
 * placeholder, an error image and rounded corners. setOnLabelClickListener wires clicks to the
 * inner layout.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;



import com.pelvavik.baogu.R;

import app.common.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;


//公司标签
public class CompanyLabel extends RelativeLayout {

    public ImageView headImage;

    public RelativeLayout labelLayout;

    public CompanyLabel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_company_label, this);
        headImage = (ImageView) findViewById(R.id.companyLabel_head);
        labelLayout = (RelativeLayout) findViewById(R.id.companyLabel_rl);
    }


    public void setHeadImg(String url) {
        // The corner radius comes from the dp_3 dimension resource, already converted to pixels
        // for RoundedCorners.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_3);
        //按所在的 Fragment / Activity 取得图片请求管理器
        RequestManager requestManager = Glide.with(this);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.load(ImageUtils.toCdnUrl(url)).placeholder(R.mipmap.placeholder_company_head)).error(R.mipmap.load_error))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(headImage);

    }

    /**
     * The listener goes on the inner labelLayout and not on this outer view, so taps must land
     * inside that child to fire it.
     */
    public void setOnLabelClickListener(OnClickListener listener) {
        labelLayout.setOnClickListener(listener);
    }
}
