/*
 * Binds one followed stock per row: name, code, current price, a signed change amount on a
 * coloured badge, and the logo. Values are formatted through CommonUtils.formatMoney. No child
 * views are registered for clicks.
 */
package com.pelvavik.baogu.adapter.personal;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import java.text.DecimalFormat;

import app.util.CommonUtils;

public class PersonalAttentionMoreSharesAdapter extends BaseQuickAdapter<PersonalSharesFollowBean.PersonalSharesFollowInfo, BaseViewHolder> implements LoadMoreModule {
    DecimalFormat amountFormat = new DecimalFormat("#,##0.00");

    public PersonalAttentionMoreSharesAdapter() {
        super(R.layout.item_personal_attention_more_share);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PersonalSharesFollowBean.PersonalSharesFollowInfo sharesEntity) {
        // The sign comes from the ratio and the amount from Math.abs of the quota. For example,
        // ratio -0.5 with quota -1.2 gives "-" followed by the formatted 1.2 on the green badge. A
        // ratio of exactly 0 gives no sign but still uses the pink badge, because that test is >=
        // 0.
        baseViewHolder
                .setText(R.id.tv_name,sharesEntity.getSharesName())
                .setText(R.id.tv_code,sharesEntity.getCode())
                .setText(R.id.tv_value, CommonUtils.formatMoney(sharesEntity.getCurrentPrice()))
                .setText(R.id.tv_variation, (sharesEntity.getCurrRatio() == 0.00 ? "" : (sharesEntity.getCurrRatio() > 0.00 ? "+" : "-")) + CommonUtils.formatMoney(Math.abs(sharesEntity.getUpDownQuota())))
                .setBackgroundResource(R.id.tv_variation,sharesEntity.getCurrRatio() >= 0 ?R.drawable.bg_rect_color_pink_with_corner_4_shape: R.drawable.bg_rect_color_green_with_corner_4_shape);

        CommonUtils.loadImageWithOptionalPrefix(sharesEntity.getLogo(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head),true);
    }


}
