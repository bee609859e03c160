/*
 * Shows another member's holdings as a paged list of company, code, current price and a signed
 * change amount. The background of the change amount is tinted by the sign of that amount.
 */
package com.pelvavik.baogu.adapter.personal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalShareBean;

import java.text.DecimalFormat;

import app.util.CommonUtils;

public class PersonalSharesOwnerForOthersAdapter extends BaseQuickAdapter<PersonalShareBean.SharesInfo, BaseViewHolder> implements LoadMoreModule {

    public PersonalSharesOwnerForOthersAdapter() {
        super(R.layout.item_personal_shares_owner_for_others);
    }
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    @Override
    public void convert(BaseViewHolder helper, PersonalShareBean.SharesInfo item) {

        // The change amount is the absolute upDownQuota with its own sign in front. For example,
        // -1.5 becomes "-1.50" on the green background. A quota of 0 gives "0.00" with no sign,
        // and because the pink background is chosen with >= 0, zero is pink.
        helper.setText(R.id.tv_name,item.getCompanyName())
        .setText(R.id.tv_code,item.getCode())
        .setText(R.id.tv_price,priceFormat.format(item.getCurrentPrice()))
        .setText(R.id.tv_variation,new StringBuilder().append(item.getUpDownQuota() == 0 ? "" : item.getUpDownQuota() > 0 ? "+" : "-").append(priceFormat.format(Math.abs(item.getUpDownQuota()))).toString())
        .setBackgroundResource(R.id.tv_variation,item.getUpDownQuota() >= 0 ? R.drawable.bg_rect_color_pink_with_corner_4_shape : R.drawable.bg_rect_color_green_with_corner_4_shape);

        CommonUtils.loadImageWithOptionalPrefix(item.getCompanyHeadImg(), helper.getView(R.id.sdv_head),true);

    }
}
