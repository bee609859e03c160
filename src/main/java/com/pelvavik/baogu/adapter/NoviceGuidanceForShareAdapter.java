/*
 * Binds each stock ranking entry to a list row: name, code, current price to two decimals, a
 * signed change value on one of two badge backgrounds picked by its sign, and a logo image. Taps
 * on the buy button are passed to whatever child-click listener the hosting screen sets on this
 * adapter.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import java.util.Locale;

import app.util.CommonUtils;

public class NoviceGuidanceForShareAdapter extends BaseQuickAdapter<SharesMarketRankInfo, BaseViewHolder> {

    public NoviceGuidanceForShareAdapter() {
        super(R.layout.item_novice_guidance_for_share);

        // Registering btn_buy is what lets its taps reach the host's OnItemChildClickListener
        // along with the row position.
        addChildClickViewIds(R.id.btn_buy);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SharesMarketRankInfo item) {
        helper.setText(R.id.tv_name, item.getSharesName())
                .setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_value, String.format(Locale.getDefault(), "%.2f", item.getCurrentPrice()))
                .setText(R.id.tv_variation, String.format(Locale.getDefault(), item.getUpDownQuota() >= 0 ? "+%.2f" : "-%.2f", Math.abs(item.getUpDownQuota())))
                .setBackgroundResource(R.id.tv_variation, item.getUpDownQuota() >= 0 ? R.drawable.bg_rect_color_pink_with_corner_4_shape : R.drawable.bg_rect_color_green_with_corner_4_shape);
        SimpleDraweeView avatarView = helper.getView(R.id.sdv_head);
        CommonUtils.loadImageWithOptionalPrefix(item.getLogo(), avatarView, true);
    }
}
