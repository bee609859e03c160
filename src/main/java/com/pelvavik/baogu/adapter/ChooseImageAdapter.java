/*
 * Fills a grid of picked images in which an item with no image path stands for a "more" tile
 * instead of a picture.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ImageBean;

import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ChooseImageAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ImageBean imageBean = (ImageBean) item;
        // TextUtils.isEmpty is true for both null and "", and either case hides the image and
        // shows tv_local_more. Otherwise the image is shown and tv_local_more hidden, and the path
        // loads centre-cropped with a 4 dp corner radius and the stock image until it arrives.
        if (TextUtils.isEmpty(imageBean.getImagePath())) {
            helper.setGone(R.id.iv_local_image, true);
            helper.setGone(R.id.tv_local_more, false);
        } else {
            helper.setGone(R.id.iv_local_image, false);
            helper.setGone(R.id.tv_local_more, true);
            ((RequestBuilder) Glide.with(helper.itemView.getContext()).load(imageBean.getImagePath())
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(),
                            new RoundedCorners(CommonUtils
                                    .dpToPx(getContext(), 4)))).placeholder(R.mipmap.stock_image))
                    .into( (ImageView)helper.getView(R.id.iv_local_image));
        }
    }

    /**
     * Passes 0 as the layout id to the superclass. Because the constructor is protected, it is
     * reachable only from this package and from subclasses.
     */
    protected ChooseImageAdapter() {
        super(0);
    }
}
