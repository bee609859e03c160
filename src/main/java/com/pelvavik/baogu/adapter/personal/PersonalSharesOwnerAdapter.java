/*
 * Shows the stocks a member holds as a paged list. Each row has the company, code, current price,
 * signed change rate, cost and share count, and the rate and price are coloured by the sign of the
 * up/down quota.
 */
package com.pelvavik.baogu.adapter.personal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalShareBean;

import java.text.DecimalFormat;
import java.util.Locale;

import app.util.CommonUtils;

public class PersonalSharesOwnerAdapter extends BaseQuickAdapter<PersonalShareBean.SharesInfo, BaseViewHolder> implements LoadMoreModule {

    public PersonalSharesOwnerAdapter() {
        super(R.layout.item_personal_shares_owner);
    }
    /**
     * Two-decimal grouped format shared by the price, rate and cost. For example, 12.3 becomes
     * 12.30.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    @Override
    public void convert(BaseViewHolder helper, PersonalShareBean.SharesInfo item) {
        // The sign and colour come from upDownQuota, but the rate's size comes from currRatio
        // times 100. With upDownQuota 0.3 and currRatio 0.025 the text is "+2.50%" in colorFEA1BC.
        // A quota of exactly 0 gives no sign and still uses colorFEA1BC, because that colour is
        // chosen with >= 0. The share count is an integer followed by the 谷 suffix.
        helper.setText(R.id.tv_name,item.getCompanyName())
                .setText(R.id.tv_code,item.getCode())
                .setText(R.id.tv_price,priceFormat.format(item.getCurrentPrice()))
                .setTextColor(R.id.tv_price,getContext().getColor(item.getUpDownQuota() >= 0 ? R.color.colorFEA1BC : R.color.color71D8B5))
                .setText(R.id.tv_rate,new StringBuilder()
                        .append(item.getUpDownQuota() == 0 ? "" : item.getUpDownQuota() > 0 ? "+" : "-")
                        .append(priceFormat.format(Math.abs(item.getCurrRatio() * 100))).append("%").toString())
                 .setTextColor(R.id.tv_rate,getContext().getColor(item.getUpDownQuota() >= 0 ? R.color.colorFEA1BC : R.color.color71D8B5))
                .setText(R.id.tv_opening_price,priceFormat.format(item.getCost()))
                .setText(R.id.tv_share_num, String.format(Locale.getDefault(),"%d谷",item.getSharesNum()));
        CommonUtils.loadImageWithOptionalPrefix(item.getCompanyHeadImg(), helper.getView(R.id.sdv_head),true);
    }
}
