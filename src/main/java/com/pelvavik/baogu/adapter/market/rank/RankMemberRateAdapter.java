/*
 * Binds the member return-rate ranking list. It holds a tips row (type 1, which has no binding
 * case), a previous-season header (type 2), ordinary rank rows (type 3) and top-three rows (type
 * 4). Rank rows show the name, the return as a percent, the follow state, the avatar and an avatar
 * frame resolved from the member's frame code. The header reads three avatar URLs and three frame
 * codes from the public lists topRankUrls and frameCodes, which start empty and are only read
 * here. Entities of the wrong class are skipped without binding.
 */
package com.pelvavik.baogu.adapter.market.rank;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;

import app.common.DateUtils;
import app.util.CommonUtils;
import app.support.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankMemberRateAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> implements LoadMoreModule {

    public List<String> topRankUrls;

    /**
     * Holds frame codes for the header's three slots, in the same order as topRankUrls.
     */
    public List<String> frameCodes;

    public RankMemberRateAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.item_rank_member_rate_tips);
        addItemType(2, R.layout.item_rank_member_rate_last_season);
        addItemType(3, R.layout.item_rank_member);
        addItemType(4, R.layout.item_rank_member_top);
        topRankUrls = new ArrayList<>();
        frameCodes = new ArrayList<>();

        // The dismiss and follow views report through the child-click listener, as in the company
        // ranking adapter.
        addChildClickViewIds(R.id.v_dismiss, R.id.iv_follow);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickMultipleEntity entity) {
        switch (holder.getItemViewType()) {
            case 2: {
                if (!(entity instanceof PreFiscalInfo)) {
                    return;
                }
                PreFiscalInfo preFiscalInfo = (PreFiscalInfo) entity;
                holder.setText(R.id.tv_duration, String.format(Locale.getDefault(), "%s~%s", DateUtils.format2(preFiscalInfo.getBegTime(), "MM.dd"), DateUtils.format2(preFiscalInfo.getEndTime(), "MM.dd"))); //周期
                // Each list is checked on its own. URL entries 0 to 2 fill avatar slots 1 to 3,
                // and frame codes set the matching frames. An empty list leaves its views
                // unchanged.
                if (!topRankUrls.isEmpty()) {
                    CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topRankUrls, 0), (SimpleDraweeView) holder.getView(R.id.sdv_rank_1), true);
                    CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topRankUrls, 1), (SimpleDraweeView) holder.getView(R.id.sdv_rank_2), true);
                    CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(topRankUrls, 2), (SimpleDraweeView) holder.getView(R.id.sdv_rank_3), true);
                }
                if (!frameCodes.isEmpty()) {
                    holder.setImageResource(R.id.iv_head_frame_1, CommonUtils.getAvatarFrameRes(ListUtils.getItem(frameCodes, 0)));
                    holder.setImageResource(R.id.iv_head_frame_2, CommonUtils.getAvatarFrameRes(ListUtils.getItem(frameCodes, 1)));
                    holder.setImageResource(R.id.iv_head_frame_3, CommonUtils.getAvatarFrameRes(ListUtils.getItem(frameCodes, 2)));
                }
                break;
            }
            case 3: {
                if (!(entity instanceof RankMemberIncomeRateInfo)) {
                    return;
                }
                RankMemberIncomeRateInfo memberInfo = (RankMemberIncomeRateInfo) entity;
                // The return is a fraction shown as a percent, e.g. 0.1234 as "12.34%". The rank
                // is padded to two digits, and follow value 0 or 1 picks the button or the
                // followed text.
                holder.setText(R.id.tv_rank, String.format(Locale.getDefault(), "%02d", memberInfo.getRank()))
                        .setText(R.id.tv_name, memberInfo.getName())
                        .setText(R.id.tv_income, String.format(Locale.getDefault(), "%.2f%%", memberInfo.getRoe() * 100))
                        .setGone(R.id.iv_follow, memberInfo.getFollow() != 0)
                        .setGone(R.id.tv_follow, memberInfo.getFollow() != 1);
                CommonUtils.loadImageWithOptionalPrefix(memberInfo.getHead(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                // The frame image is resolved by CommonUtils.getAvatarFrameRes from the member's
                // head code and set after the avatar on every bind.
                holder.setImageResource(R.id.iv_head_frame,CommonUtils.getAvatarFrameRes(memberInfo.getHeadCode()));
                break;
            }
            case 4: {
                if (!(entity instanceof RankMemberIncomeRateInfo)) {
                    return;
                }
                RankMemberIncomeRateInfo memberInfo = (RankMemberIncomeRateInfo) entity;
                int position = memberInfo.getRank();
                // Only ranks 1 to 3 set a medal image. Any other rank in a top row leaves iv_rank
                // showing whatever it held before.
                if (position == 1) {
                    //第一名
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_first);
                } else if (position == 2) {
                    //第二名
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_second);
                } else if (position == 3) {
                    //第三名
                    holder.setImageResource(R.id.iv_rank, R.mipmap.rank_member_third);
                }
                // Unlike type 3, this case sets no rank number. The remaining fields are bound the
                // same way as in ordinary rows.
                holder.setText(R.id.tv_name, memberInfo.getName())
                        .setText(R.id.tv_income, String.format(Locale.getDefault(), "%.2f%%", memberInfo.getRoe() * 100))
                        .setGone(R.id.iv_follow, memberInfo.getFollow() != 0)
                        .setGone(R.id.tv_follow, memberInfo.getFollow() != 1);
                CommonUtils.loadImageWithOptionalPrefix(memberInfo.getHead(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                holder.setImageResource(R.id.iv_head_frame,CommonUtils.getAvatarFrameRes(memberInfo.getHeadCode()));
                break;
            }
        }
    }
}
