/*
 * Binds one asset-detail entry to a row of item_assets_details: title, optional subtitle,
 * formatted creation time, a signed coloured amount and a header icon. The icon depends not on the
 * item but on the adapter-wide detailStyle field, so every row shows the same icon. A caller that
 * changes detailStyle must refresh the list for already bound rows to follow.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.AssetsDetailBean;

import app.common.DateUtils;
import app.util.CommonUtils;

import java.util.Locale;

public class AssetsDetailsAdapter extends BaseQuickAdapter
    implements LoadMoreModule {

    /**
     * Selects the header icon for all rows. The default 7 maps to the icon numbered 0.
     */
    public int detailStyle = 7;

    public AssetsDetailsAdapter() {
        super(R.layout.item_assets_details);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AssetsDetailBean.AssetDetailInfo info = (AssetsDetailBean.AssetDetailInfo) item;
        // The subtitle is hidden when empty. createTime must be empty or a decimal long string,
        // because Long.parseLong throws NumberFormatException otherwise. An amount of 0 gets the
        // first colour but no "+" prefix, while an amount of 12 shows "+" plus formatMoney(12).
        helper.setText(R.id.tv_title, info.getTitle())
            .setGone(R.id.tv_subTitle, TextUtils.isEmpty(info.getSubTitle()))
            .setText(R.id.tv_subTitle, info.getSubTitle())
            .setText(R.id.tv_date, TextUtils.isEmpty(info.getCreateTime()) ? "" : DateUtils.format2(Long.parseLong(info.getCreateTime()), "yyyy/MM/dd HH:mm:ss"))
            .setTextColor(R.id.tv_value, getContext().getColor(info.getAmount() >= 0 ? R.color.colorFFBE35 : R.color.color21D09A))
            .setText(R.id.tv_value, String.format(Locale.getDefault(), info
                    .getAmount() > 0 ? "+%s" : "%s",
                CommonUtils.formatMoney(info.getAmount())));

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_head);
        int resId;
        // Styles 1 to 6 map to icons with the same number, 7 maps to icon 0 and 8 to icon 7. Any
        // other value gives resource id 0.
        switch (detailStyle) {
            case 1:
                resId = R.mipmap.icon_assets_detail_1_selected;
                break;
            case 2:
                resId = R.mipmap.icon_assets_detail_2_selected;
                break;
            case 3:
                resId = R.mipmap.icon_assets_detail_3_selected;
                break;
            case 4:
                resId = R.mipmap.icon_assets_detail_4_selected;
                break;
            case 5:
                resId = R.mipmap.icon_assets_detail_5_selected;
                break;
            case 6:
                resId = R.mipmap.icon_assets_detail_6_selected;
                break;
            case 7:
                resId = R.mipmap.icon_assets_detail_0_selected;
                break;
            case 8:
                resId = R.mipmap.icon_assets_detail_7_selected;
                break;
            default:
                resId = 0;
                break;
        }

        simpleDraweeView.setImageResource(resId);
    }
}
