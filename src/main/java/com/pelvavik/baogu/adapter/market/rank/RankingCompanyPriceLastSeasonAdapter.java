/*
 * Binds each row of last season's company share-price ranking from a RankCompanyPriceInfo: rank
 * badge or number, name, current share price, follow state, avatar and a movement marker. The
 * out-of-ranking check reads getSharesUpDownQuota, while the step count and arrow direction come
 * from getUpDownQuota. The Context passed to the constructor converts dimension resources to
 * pixels, and getContext supplies the text colours.
 */
package com.pelvavik.baogu.adapter.market.rank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;

import java.util.Locale;

public class RankingCompanyPriceLastSeasonAdapter extends BaseQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used in convert only to turn the dp_38 and dp_6 widths into pixels.
     */
    public Context context;

    public RankingCompanyPriceLastSeasonAdapter(Context context) {
        super(R.layout.item_ranking_company_price_last_season);
        this.context = context;
        // Taps on iv_follow go to the item-child click listener set on this adapter.
        addChildClickViewIds(R.id.iv_follow);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickMultipleEntity entity) {
        if (entity instanceof RankCompanyPriceInfo) {
            RankCompanyPriceInfo info = (RankCompanyPriceInfo) entity;
            int rank = info.getRank();
            if (rank == 1) {
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_1);
            } else if (rank == 2) {
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_2);
            } else if (rank == 3) {
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_number_3);
            }

            // Ranks 1 to 3 show a badge image and higher ranks show the number. Both views use
            // INVISIBLE rather than GONE, so the layout keeps its place. The price is shown with
            // two decimals in the device locale, so 12.3 may read 12.30. A follow value of 0 shows
            // the follow button, 1 shows the followed label, and any other value hides both.
            holder.setVisible(R.id.iv_rank, rank <= 3)
                    .setVisible(R.id.tv_rank, rank > 3)
                    .setText(R.id.tv_rank, String.valueOf(rank))
                    .setText(R.id.tv_name, info.getName())
                    .setText(R.id.tv_price, String.format(Locale.getDefault(),"%.2f",info.getSharesCurrentPrice()))
                    .setGone(R.id.iv_follow, info.getFollow() != 0)
                    .setGone(R.id.tv_follow, info.getFollow() != 1);

            TextView rankFloat = (TextView) holder.getView(R.id.tv_rankFloat);
            ImageView rankFloatIv = (ImageView) holder.getView(R.id.iv_rankFloat);
            // These params are edited directly, so every branch below sets the width again for a
            // reused holder.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rankFloat.getLayoutParams();
            // 88888888 marks a company that was not ranked last season
            if (info.getSharesUpDownQuota() == 88888888) {
                // The out-of-ranking label is shown full width, centred and bold, with no arrow.
                rankFloat.setVisibility(View.VISIBLE);
                rankFloat.setTextColor(getContext().getColor(R.color.colorB29751));
                rankFloat.setText("上财季圈外");
                rankFloat.setGravity(Gravity.CENTER);
                rankFloatIv.setVisibility(View.GONE);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                rankFloat.getPaint().setFakeBoldText(true);
            } else {
                // A recycled holder may still have the out-of-ranking style, so the icon, gravity,
                // bold text and the 38dp width are all restored first.
                rankFloatIv.setVisibility(View.VISIBLE);
                rankFloat.setGravity(Gravity.START);
                rankFloat.getPaint().setFakeBoldText(false);
                lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp_38);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rankFloatIv.getLayoutParams();
                int num = info.getUpDownQuota();
                // Zero movement hides the count and lets the steady icon fill the row.
                if (num == 0) {
                    rankFloat.setVisibility(View.GONE);
                    lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    rankFloatIv.setImageResource(R.mipmap.rank_stable);
                } else {
                    rankFloat.setVisibility(View.VISIBLE);
                    lp2.width = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
                    // An upward move shows the count with the up icon. A downward move shows the
                    // absolute value with the down icon, so -2 reads 2.
                    if (num > 0) {
                        rankFloat.setText(String.valueOf(num));
                        rankFloat.setTextColor(getContext().getColor(R.color.colorfff6779c));
                        rankFloatIv.setImageResource(R.mipmap.rank_up);
                    } else {
                        rankFloat.setText(String.valueOf(Math.abs(num)));
                        rankFloat.setTextColor(getContext().getColor(R.color.color21D09A));
                        rankFloatIv.setImageResource(R.mipmap.rank_down);
                    }
                }
            }

            SimpleDraweeView head = (SimpleDraweeView) holder.getView(R.id.sdv_head);
            CommonUtils.loadImageWithOptionalPrefix(info.getHead(), head, true);
        }
    }

}
