/*
 * Binds company stock ranking rows: ranks 1 to 3 show a medal image and higher ranks show the
 * plain number. Each row also shows the name, income formatted by formatMoney and a head image.
 * The follow flag shows iv_follow when it is 0 and tv_follow when it is 1.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Stock;

import app.util.CommonUtils;

import java.util.List;

public class RankStockAdapter extends BaseQuickAdapter<Stock, BaseViewHolder> {

    public RankStockAdapter(int layoutResId, List<Stock> data) {
        super(layoutResId, data);
        // Clicks on the follow icon and on the whole row reach the item child click listener.
        addChildClickViewIds(R.id.iv_follow,R.id.item);
    }

    @Override
    public void convert(BaseViewHolder helper, Stock stock) {
        int rank = stock.getRank();
        // Ranks above 3 set no image here, but iv_rank is hidden for them below.
        if (rank == 1) {
            helper.setImageResource(R.id.iv_rank, R.mipmap.rank_number_1);
        } else if (rank == 2) {
            helper.setImageResource(R.id.iv_rank, R.mipmap.rank_number_2);
        } else if (rank == 3) {
            helper.setImageResource(R.id.iv_rank, R.mipmap.rank_number_3);
        }
        // tv_rank is always filled yet visible only above 3, so rank 5 shows "5" while rank 2
        // shows its medal.
        helper.setVisible(R.id.iv_rank, rank <= 3)
                .setVisible(R.id.tv_rank, rank > 3)
                .setText(R.id.tv_rank, String.valueOf(rank))
                .setText(R.id.tv_name, stock.getName())
                .setText(R.id.tv_income, CommonUtils.formatMoney(stock.getCompanyIncome()))
                .setGone(R.id.iv_follow, stock.getFollow() != 0)
                .setGone(R.id.tv_follow, stock.getFollow() != 1);
        CommonUtils.loadCompanyHeadImage(stock.getHead(),(SimpleDraweeView) helper.getView(R.id.sdv_head));
    }
}
