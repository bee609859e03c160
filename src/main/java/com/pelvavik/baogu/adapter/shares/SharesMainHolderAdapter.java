/*
 * Binds each shareholder record into a compact row with only a position label image and the avatar
 * with its frame, chosen from the head code.
 */
package com.pelvavik.baogu.adapter.shares;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesHolderBean;

import app.util.CommonUtils;

public class SharesMainHolderAdapter extends BaseQuickAdapter<SharesHolderBean.SharesHolderInfo, BaseViewHolder> {
    public SharesMainHolderAdapter() {
        super(R.layout.item_share_main_holder);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SharesHolderBean.SharesHolderInfo sharesHolderInfo) {
        SimpleDraweeView imageView = holder.getView(R.id.sdv_head);

        // Starting from null means that any position other than 1 or 2 sets no image, which also
        // clears a label left on a recycled row.
        Drawable draw = null;
        switch (sharesHolderInfo.getPosition()) {
            case 1:
                draw = getContext().getDrawable(R.mipmap.label_chairman);
                break;
            case 2:
                draw = getContext().getDrawable(R.mipmap.label_board_member);
                break;
        }
        holder.setImageDrawable(R.id.iv_position, draw);

        CommonUtils.loadImageWithOptionalPrefix(sharesHolderInfo.getHeadImg(), imageView, true);
        holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(sharesHolderInfo.getHeadCode()));
    }
}
