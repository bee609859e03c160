/*
 * Binds player ranking rows in two layouts chosen by item type: type 1 shows a medal image for
 * ranks 1 to 3, and type 2 shows a zero-padded rank number. Each row shows either formatted income
 * or a percentage, depending on whether playerAssets is -1. The follow icon appears only for other
 * players with follow 0, and tv_follow only for other players with follow 1.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.RankPlayer;
import com.pelvavik.baogu.utils.MyApplication;

import app.support.ListUtils;
import app.util.CommonUtils;

import java.util.List;

public class RankPlayerAdapter extends BaseMultiItemQuickAdapter<RankPlayer, BaseViewHolder> {

    /**
     * equals is called on this value in convert, so it must be non-null when rows are bound.
     */
    public String currentPlayerId = MyApplication.imageCacheName;

    public RankPlayerAdapter(List<RankPlayer> data) {
        super(data);
        // Each RankPlayer's item type must be 1 or 2; the type picks both the layout and the
        // branch in convert.
        addItemType(1, R.layout.item_rank_player_top3);
        addItemType(2, R.layout.item_rank_player);
        // Clicks on the follow icon and on the whole row reach the item child click listener.
        addChildClickViewIds(R.id.iv_follow,R.id.item);
    }

    @Override
    public void convert(BaseViewHolder helper, RankPlayer rankPlayer) {
        int rank = rankPlayer.getRank();
        switch (helper.getItemViewType()) {
            case 1:
                if (rank == 1) {
                    helper.setImageResource(R.id.iv_rank, R.mipmap.rank_player_1);
                } else if (rank == 2) {
                    helper.setImageResource(R.id.iv_rank, R.mipmap.rank_player_2);
                } else if (rank == 3) {
                    helper.setImageResource(R.id.iv_rank, R.mipmap.rank_player_3);
                }
                break;
            case 2:
                // Ranks below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
                String rankStr = rank > 9 ? String.valueOf(rank) : "0" + rank;
                helper.setText(R.id.tv_rank, rankStr);
                break;
            default:
                break;
        }
        // playerAssets -1 means income is shown through formatMoney; any other value goes to
        // ListUtils.formatPercent with 100 and a "%" suffix.
        double playerAssets = rankPlayer.getPlayerAssets();
        //运用三目运算符判断具备是收益还是收益率
        String income = playerAssets == -1
                ? CommonUtils.formatMoney(rankPlayer.getPlayerIncome())
                : ListUtils.formatPercent(playerAssets, 100, new StringBuilder(), "%");
        //绑定数据
        helper.setText(R.id.tv_name, rankPlayer.getName())
                .setText(R.id.tv_income, income)
                .setGone(R.id.iv_follow, currentPlayerId.equals(rankPlayer.getPlayerId()) || rankPlayer.getFollow() != 0)
                .setGone(R.id.tv_follow, !(!currentPlayerId.equals(rankPlayer.getPlayerId()) && rankPlayer.getFollow() == 1));
        //加载头像
        CommonUtils.loadPlayerImage(rankPlayer.getHead(),(SimpleDraweeView) helper.getView(R.id.sdv_head));

    }
}
