/*
 * Binds one follower row: nickname, avatar and total assets.
 */
package com.pelvavik.baogu.adapter.personal;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalFansBean;

import java.text.DecimalFormat;
import java.util.Locale;

import app.util.CommonUtils;

public class PersonalNeighborAdapter extends BaseQuickAdapter<PersonalFansBean.FansInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * The pattern groups thousands and always shows two decimals. For example, 1234567.8 becomes
     * "1,234,567.80", with separators taken from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");

    public PersonalNeighborAdapter() {
        super(R.layout.item_personal_fans);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PersonalFansBean.FansInfo personalFansInfo) {

        baseViewHolder
                .setText(R.id.tv_name,personalFansInfo.getNickName())
                .setText(R.id.tv_value, String.format(Locale.getDefault(), "总资产%s", amountFormat.format(personalFansInfo.getAssets())));

        CommonUtils.loadImageWithOptionalPrefix(personalFansInfo.getHeadImg(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head),true);
    }
}
