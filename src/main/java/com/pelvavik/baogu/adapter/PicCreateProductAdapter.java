/*
 * Shows thumbnails of pictures being uploaded, each with cover layers, a percentage label and a
 * retry control. A picture loads from its local path when one is set, otherwise from the network
 * by name. Progress selects one of three states: -1 shows the retry control, 0 to 99 show a white
 * cover sized by progress, and 100 hides the covers and the label. Delete and retry taps go to the
 * host's child-click listener.
 */
package com.pelvavik.baogu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PictureProgress;

import java.util.List;

import app.util.CommonUtils;

public class PicCreateProductAdapter extends BaseQuickAdapter<PictureProgress, BaseViewHolder> {

    public PicCreateProductAdapter(int layoutResId, List<PictureProgress> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.iv_delete, R.id.ll_try_again);
    }

    /**
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, PictureProgress item) {
        // The label is set before the state checks, so a failed item briefly holds "-1%" text even
        // though that label is hidden below.
        int progress = item.getProgress();  //-1 时显示重试；否则按进度设置遮罩高度，100 时隐藏遮罩和进度
        helper.setText(R.id.tv_progress, progress + "%");
        if (item.getPicPath() == null) {  //本地路径为空，按图片名加载网络图片
            SimpleDraweeView image = helper.getView(R.id.iv_product);
            CommonUtils.loadProductImage(item.getPicName(), image);
        } else {   //否则加载本地图片
            SimpleDraweeView image = helper.getView(R.id.iv_product);
            CommonUtils.loadLocalImage(item.getPicPath(), image);
        }
        if (progress != -1) {
            // Multiplying before dividing keeps integer precision: if dp_80 resolves to 240 px and
            // progress is 25, the cover is 240 * 25 / 100 = 60 px tall.
            int coverHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_80) * progress / 100;
            View view = helper.getView(R.id.cover_white);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Width is forced to match the parent so only the height changes with progress.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = coverHeight;
            helper.setGone(R.id.cover_white, progress == 100)
                    .setGone(R.id.cover_black, progress == 100)
                    .setGone(R.id.tv_progress, progress == 100)
                    .setGone(R.id.ll_try_again, true);
        } else {
            // In the failed state the white cover and percentage are hidden while the black cover
            // stays and the retry control is shown.
            helper.setGone(R.id.cover_white, true)
                    .setGone(R.id.cover_black, false)
                    .setGone(R.id.tv_progress, true)
                    .setGone(R.id.ll_try_again, false);
        }
    }

}
