/*
 * Renders a product's detail body as a sequence of blocks: type 0 blocks are text styled as a
 * title or body paragraph, and type 1 blocks are images that Glide loads into a
 * ProductDetailImageTarget holding this adapter and the row's holder. Blocks of any other type
 * leave the recycled row as it was.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.EditTextImageBean;

import com.bumptech.glide.Glide;
import app.ui.adapter.ProductDetailImageTarget;
import app.util.CommonUtils;

public class ProductDetailContentAdapter extends BaseQuickAdapter<EditTextImageBean, BaseViewHolder> {

    protected ProductDetailContentAdapter() {
        super(0);
    }

    /**
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, EditTextImageBean item) {

            if (item.getType() == 0) {
                TextView textView = helper.getView(R.id.tv_content);
                // Tagging the view with the block's uuid ties the recycled view to the block it
                // currently shows.
                textView.setTag(item.getUuid());
                if(item.isTitle()){  //设置标题样式 加粗
                    // getDimension returns pixels, but setTextSize(float) reads its argument as
                    // sp, so pxToSp converts back; passing pixels directly would scale the text by
                    // density a second time.
                    textView.setTextSize(CommonUtils.pxToSp(helper.itemView.getContext(), helper.itemView.getContext().getResources().getDimension(R.dimen.sp_17)));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(true); // 设置粗体
                }else {//设置正文样式 正常体
                    // Both branches set typeface and fake-bold explicitly, because a recycled view
                    // that last showed a title would otherwise keep bold styling on body text.
                    textView.setTextSize(CommonUtils.pxToSp(helper.itemView.getContext(), helper.itemView.getContext().getResources().getDimension(R.dimen.sp_14)));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(false);
                }

                textView.postInvalidate();
                textView.setText(item.getContent());

            } else if (item.getType() == 1) {
                String path;
                // A non-empty imageDir is preferred; otherwise imagePath is used, even if it is
                // empty or null.
                if (!TextUtils.isEmpty(item.getImageDir())) {
                    path = item.getImageDir();
                } else {
                    path = item.getImagePath();
                }
                // The target gets this adapter and the holder, so the code that handles the loaded
                // image has access to both the adapter and the row being bound.
                Glide.with(helper.itemView.getContext())
                        .load(path)
                        .fitCenter()
                        .into(new ProductDetailImageTarget(this, helper));
            }
        }

}
