/*
 * Shows the stocks on a personal page as a paged list of name, logo, current price and signed
 * percentage change.
 */
package com.pelvavik.baogu.adapter.personal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import java.text.DecimalFormat;
import java.util.Locale;

import app.util.CommonUtils;

/**
 * 个人主页 - 股票 Adapter
 */
public class PersonalSharesAdapter extends BaseQuickAdapter<PersonalSharesFollowBean.PersonalSharesFollowInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Formats prices with grouping and exactly two decimals. For example, 1234.5 becomes 1,234.50
     * using the default locale's symbols.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public PersonalSharesAdapter() {
        super(R.layout.item_personal_shares);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalSharesFollowBean.PersonalSharesFollowInfo item) {
        // The format string starts with "+" for a positive ratio, "-" for a negative one and
        // nothing for zero. The %% becomes a literal percent sign. The magnitude is the absolute
        // ratio times 100, passed through CommonUtils.formatMoney, so a ratio of -0.05 gives "-"
        // followed by formatMoney(5.0) and "%".
        helper.setText(R.id.tv_name, item.getSharesName())
                .setText(R.id.tv_price, priceFormat.format(item.getCurrentPrice()))
                .setText(R.id.tv_rate, String.format(Locale.getDefault(), new StringBuilder()
                        .append(item.getCurrRatio() == 0 ? "" : item.getCurrRatio() > 0 ? "+" : "-")
                        .append("%s%%")
                        .toString(),CommonUtils.formatMoney(Math.abs(item.getCurrRatio() * 100))));
        CommonUtils.loadImageWithOptionalPrefix(item.getLogo(), helper.getView(R.id.sdv_head),true);
    }
}
