/*
 * Binds each staff record into a row with only the member's avatar and the avatar frame chosen
 * from the head code, and registers no click views.
 */
package com.pelvavik.baogu.adapter.shares;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesStaffBean;

import app.util.CommonUtils;

public class SharesMainStaffAdapter extends BaseQuickAdapter<SharesStaffBean.ShareStaffInfo, BaseViewHolder> {
    public SharesMainStaffAdapter() {
        super(R.layout.item_share_main_staff);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SharesStaffBean.ShareStaffInfo sharesStaffInfo) {
        SimpleDraweeView imageView = holder.getView(R.id.sdv_head);
        CommonUtils.loadImageWithOptionalPrefix(sharesStaffInfo.getHeadImg(), imageView, true);
        holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(sharesStaffInfo.getHeadCode()));
    }
}
