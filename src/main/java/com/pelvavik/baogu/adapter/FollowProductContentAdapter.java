/*
 * Binds the blocks of a product's content: type 0 is a text paragraph, and any other type is an
 * image. Text blocks are sized and weighted by their title flag. Image blocks are loaded through
 * Glide into a ProductImageTarget that receives this adapter and the holder. Holders are made
 * non-recyclable on every bind.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.EditTextImageBean;

import app.ui.adapter.ProductImageTarget;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class FollowProductContentAdapter extends BaseQuickAdapter<EditTextImageBean, BaseViewHolder> {

    protected FollowProductContentAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helperPare, EditTextImageBean item) {
        helperPare.setIsRecyclable(false);
        if (item.getType() == 0) {
            TextView tvContent = helperPare.getView(R.id.tv_content);
            tvContent.setTag(item.getUuid());
            if (item.isTitle()) {
                // The dimension is read in pixels and converted to sp, because one-argument
                // setTextSize takes sp. Titles use sp_17 with bold plus fake bold, and other text
                // uses sp_14 normal with fake bold cleared.
                tvContent.setTextSize(CommonUtils.pxToSp(helperPare.itemView.getContext(), helperPare.itemView.getContext().getResources().getDimension(R.dimen.sp_17)));
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvContent.getPaint().setFakeBoldText(true);
            } else {
                tvContent.setTextSize(CommonUtils.pxToSp(helperPare.itemView.getContext(), helperPare.itemView.getContext().getResources().getDimension(R.dimen.sp_14)));
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvContent.getPaint().setFakeBoldText(false);
            }
            tvContent.postInvalidate();
            tvContent.setText(item.getContent());
        } else {
            //有目录路径时优先使用，否则使用图片路径

            String url = !TextUtils.isEmpty(item.getImageDir()) ? item.getImageDir() : item.getImagePath();
            RequestBuilder requestBuilder = Glide.with(helperPare.itemView.getContext()).load(url).fitCenter();
            ProductImageTarget productImageTarget;
            // The target gets the adapter and holder rather than an ImageView, so
            // ProductImageTarget decides what is done with the loaded image.
            productImageTarget = new ProductImageTarget(this, helperPare);
            requestBuilder.into(productImageTarget);

        }
    }
}
