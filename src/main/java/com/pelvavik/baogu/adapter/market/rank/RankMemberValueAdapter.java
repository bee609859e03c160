/*
 * Binds the rows of the member-value ranking list, using one of four layouts by item type: 1 tips,
 * 2 last-season summary, 3 regular member row, 4 top-three member row. The caller passes the item
 * list to the constructor and fills topThreeHeads and topThreeHeadFrameCodes. Only the type-2 row
 * reads those two lists, so they must be filled before that row is bound or refreshed. Taps on the
 * registered child views go to the adapter's item-child click listener, not to convert.
 */
package com.pelvavik.baogu.adapter.market.rank;

import app.support.ListUtils;
import app.common.DateUtils;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会员价值总榜
 */
public class RankMemberValueAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Avatar URLs for last season's top three, read by position 0 to 2 when the type-2 row is
     * bound; while it is empty, the three avatar views are left untouched.
     */
    public List<String> topThreeHeads;

    /**
     * Avatar-frame codes that match topThreeHeads by position; CommonUtils.getAvatarFrameRes turns
     * each one into the drawable for the matching frame view.
     */
    public List<String> topThreeHeadFrameCodes;

    public RankMemberValueAdapter(List<QuickMultipleEntity> data) {
        super(data);
        // These numbers must match the item types carried by the entities in data. Type 1 has a
        // layout but no case in convert, so its row shows only what the layout itself contains.
        addItemType(1, R.layout.item_rank_member_value_tips);
        addItemType(2, R.layout.item_rank_member_value_last_season);
        addItemType(3, R.layout.item_rank_member);
        addItemType(4, R.layout.item_rank_member_top);

        topThreeHeads = new ArrayList<>();
        topThreeHeadFrameCodes = new ArrayList<>();

        // Taps on v_dismiss and iv_follow are delivered to the item-child click listener set on
        // this adapter.
        addChildClickViewIds(R.id.v_dismiss, R.id.iv_follow);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickMultipleEntity entity) {
        // Each case checks the entity's class before casting, so a mismatched entity leaves its
        // row unbound instead of throwing.
        switch (holder.getItemViewType()) {
            // last season summary with the top three heads
            case 2:
                if (entity instanceof PreFiscalInfo) {
                    PreFiscalInfo info = (PreFiscalInfo) entity;
                    // Both ends of the season are shown as month.day joined by a tilde, for
                    // example 03.01~05.31.
                    holder.setText(R.id.tv_duration, String.format(Locale.getDefault(),"%s~%s",DateUtils.format2(info.getBegTime(),"MM.dd"),DateUtils.format2(info.getEndTime(),"MM.dd")));

                    // Only emptiness is checked, so with a single head, indexes 1 and 2 are still
                    // requested from ListUtils.getItem and passed to the image loader.
                    if (!topThreeHeads.isEmpty()) {
                        CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topThreeHeads, 0), (SimpleDraweeView) holder.getView(R.id.sdv_rank_1), true);
                        CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topThreeHeads, 1), (SimpleDraweeView) holder.getView(R.id.sdv_rank_2), true);
                        CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topThreeHeads, 2), (SimpleDraweeView) holder.getView(R.id.sdv_rank_3), true);
                    }

                    // Frames are checked separately from heads, so one list can be filled without
                    // the other.
                    if (!topThreeHeadFrameCodes.isEmpty()) {
                        holder.setImageResource(R.id.iv_head_frame_1, CommonUtils.getAvatarFrameRes(ListUtils.getItem(topThreeHeadFrameCodes, 0)));
                        holder.setImageResource(R.id.iv_head_frame_2, CommonUtils.getAvatarFrameRes(ListUtils.getItem(topThreeHeadFrameCodes, 1)));
                        holder.setImageResource(R.id.iv_head_frame_3, CommonUtils.getAvatarFrameRes(ListUtils.getItem(topThreeHeadFrameCodes, 2)));
                    }
                }
                break;
            // regular member row
            case 3:
                if (entity instanceof RankMemberIncomeInfo) {
                    RankMemberIncomeInfo info = (RankMemberIncomeInfo) entity;
                    // %02d pads the rank to two digits, so 7 becomes 07. Income is shown with two
                    // decimals in the device locale, so 1234.5 may read 1234.50 or 1234,50. A
                    // follow value of 0 shows the follow button, 1 shows the followed label, and
                    // any other value hides both.
                    holder.setText(R.id.tv_rank, String.format(Locale.getDefault(),"%02d",info.getRank()))
                            .setText(R.id.tv_name, info.getName())
                            .setText(R.id.tv_income, String.format(Locale.getDefault(),"%.2f",info.getIncome()))
                            .setGone(R.id.iv_follow, info.getFollow() != 0)
                            .setGone(R.id.tv_follow, info.getFollow() != 1);
                    SimpleDraweeView head = (SimpleDraweeView) holder.getView(R.id.sdv_head);
                    CommonUtils.loadImageWithOptionalPrefix(info.getHead(), head, true);
                    holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(info.getHeadCode()));
                }
                break;
            // top three member row
            case 4:
                if (entity instanceof RankMemberIncomeInfo) {
                    RankMemberIncomeInfo info = (RankMemberIncomeInfo) entity;
                    // Ranks 1 to 3 each get their own badge image; any other rank leaves iv_rank
                    // as it was.
                    int rank = info.getRank();
                    if (rank == 1) {
                        holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_first);
                    } else if (rank == 2) {
                        holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_second);
                    } else if (rank == 3) {
                        holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_third);
                    }

                    // Uses the same name, income and follow rules as the regular row, but without
                    // the two-digit rank text.
                    holder.setText(R.id.tv_name, info.getName())
                            .setText(R.id.tv_income, String.format(Locale.getDefault(),"%.2f",info.getIncome()))
                            .setGone(R.id.iv_follow, info.getFollow() != 0)
                            .setGone(R.id.tv_follow, info.getFollow() != 1);
                    SimpleDraweeView head = (SimpleDraweeView) holder.getView(R.id.sdv_head);
                    CommonUtils.loadImageWithOptionalPrefix(info.getHead(), head, true);
                    holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(info.getHeadCode()));
                }
                break;
            default:
                break;
        }
    }

}
