/*
 * Binds each product post into a paged feed row: author avatar, name and follow button, alias,
 * HTML content, a rebuilt label row, gold, like and comment counts, and a nested list of preview
 * comments. A full bind runs convert, while a bind with payloads only refreshes the like state and
 * gold, so the labels and the comment list are not rebuilt. The constructor registers eight child
 * views for child clicks, so those ids must exist in item_shares_products.
 */
package com.pelvavik.baogu.adapter.shares;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowProductCommentAdapter;
import com.pelvavik.baogu.component.richtext.RichText;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.SharesProductForTextBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.support.ListUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SharesMainProductForTextAdapter extends BaseQuickAdapter<SharesProductForTextBean.SharesProductInfo, BaseViewHolder> implements LoadMoreModule {
    public SharesMainProductForTextAdapter() {
        super(R.layout.item_shares_products);
        addChildClickViewIds(R.id.iv_more, R.id.iv_head_frame, R.id.follow_player_follow, R.id.rl_follow_product_like, R.id.rv_product_content_explan, R.id.rv_product_content_norm, R.id.tv_fold_content, R.id.rl_follow_product_comment);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder,
        // which ends in convert.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            SharesProductForTextBean.SharesProductInfo bean = getItem(position);
            for (Object payload : payloads) {
                // Each payload is turned into a string and parsed with parseIntSafe, so an Integer
                // or a String 10000 both match; every other value is ignored.
                int action = CommonUtils.parseIntSafe(String.valueOf(payload));
                switch (action) {
                    case 10000: //点赞
                        // A thumbsState of 1 picks color6C5927 and icon_unlike_product, and any
                        // other state picks colorFDC10A and icon_like_product, the same mapping
                        // convert uses.
                        holder.setText(R.id.tv_follow_product_like, bean.getThumbs() + "")
                                .setTextColor(R.id.tv_follow_product_like, holder.itemView.getContext().getResources().getColor(bean.getThumbsState() == 1 ? R.color.color6C5927 : R.color.colorFDC10A))
                                .setImageResource(R.id.iv_follow_product_like, bean.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);

                        holder.setText(R.id.follow_product_pe, CommonUtils.formatMoney(bean.getGold()));
                        break;
                }
            }
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SharesProductForTextBean.SharesProductInfo sharesProductInfo) {
        String memberHeadImg = sharesProductInfo.getMemberHeadImg();
        SimpleDraweeView imageView = holder.getView(R.id.sdv_head);
        CommonUtils.loadImageWithOptionalPrefix(memberHeadImg, imageView, true);
        holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(sharesProductInfo.getMemberHeadCode()));

        // Because && binds tighter than ||, the follow button is gone when imageCacheName is
        // empty, or when it equals this member id and followState is 1; a non-empty name, a
        // different member and followState 1 leaves it visible.
        holder.setText(R.id.tv_follow_player_name, sharesProductInfo.getMemberName())
                .setGone(R.id.follow_player_follow, TextUtils.isEmpty(MyApplication.imageCacheName) || MyApplication.imageCacheName.equals(sharesProductInfo.getMemberId()) && 1 == sharesProductInfo.getFollowState())
                .setGone(R.id.tv_alias_default, !TextUtils.isEmpty(sharesProductInfo.getSharesAlias()))
                .setGone(R.id.tv_alias, TextUtils.isEmpty(sharesProductInfo.getSharesAlias()))
                .setText(R.id.tv_alias, sharesProductInfo.getSharesAlias())
        ;

        RichText itemProductsContentExplan = holder.getView(R.id.rv_product_content_explan);
        // Both rich text views get the same stripped HTML, so whichever one the check below shows
        // has this post's content.
        itemProductsContentExplan.setRichText(CommonUtils.stripHtmlStyle(sharesProductInfo.getContentHtml()));
        RichText itemProductsContentNorm = holder.getView(R.id.rv_product_content_norm);
        itemProductsContentNorm.setRichText(CommonUtils.stripHtmlStyle(sharesProductInfo.getContentHtml()));
        // Null images or fewer than two show the plain view and hide the fold row; with two or
        // more, for example three, the explanation view and the fold row show instead.
        if (sharesProductInfo.getImages() == null || sharesProductInfo.getImages().size() < 2) {
            itemProductsContentExplan.setVisibility(View.GONE);
            itemProductsContentNorm.setVisibility(View.VISIBLE);
            holder.setGone(R.id.rl_fold_view, true);
        } else {
            itemProductsContentExplan.setVisibility(View.VISIBLE);
            itemProductsContentNorm.setVisibility(View.GONE);
            holder.setGone(R.id.rl_fold_view, false);
        }
        holder.setText(R.id.tv_company_label, sharesProductInfo.getCompanyName());
        // Rebuild the label row, keeping only the company label before adding the labels
        LinearLayout llLabel = holder.getView(R.id.ll_label);
        {
            if (null != llLabel) {
                // A recycled row still holds labels added by an earlier bind. This pass removes
                // children from the end until the company label is last or one child remains,
                // stopping early at a null child, so [A, company, L1, L2] becomes [A, company].
                while (llLabel.getChildCount() > 1) {
                    View child = llLabel.getChildAt(llLabel.getChildCount() - 1);
                    if (null == child || R.id.tv_company_label == child.getId())
                        break;
                    llLabel.removeView(child);
                }
                // The second pass trims from the front in the same way, turning the example into
                // [company]; without both passes, labels would pile up on every rebind.
                while (llLabel.getChildCount() > 1) {
                    View child = llLabel.getChildAt(0);
                    if (null == child || R.id.tv_company_label == child.getId())
                        break;
                    llLabel.removeView(child);
                }
            }

            // A null label list adds nothing and leaves only the company label.
            if (null != sharesProductInfo.getLabels()) for (SharesProductForTextBean.SharesProductInfo.LabelsInfo labelsInfo : sharesProductInfo.getLabels()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.label_follow_product, llLabel, false);
                SimpleDraweeView simpleDraweeView = linearLayout.findViewById(R.id.sdv_image);
                TextView textView = linearLayout.findViewById(R.id.tv_content);
                textView.setText(labelsInfo.getName());
                linearLayout.setBackground(CommonUtils.createRoundedDrawable(0xffffffff, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), 0xffffffff, null, labelsInfo.getBackgroundColour()));
                // An empty colour keeps the layout's; Color.parseColor throws
                // IllegalArgumentException for an unrecognised colour string.
                ListUtils.setTextColor(textView, labelsInfo.getFontColour());
                // Only type 1 loads the label's own image; other types show icon_label_no_fix.
                if (labelsInfo.getType() == 1)
                    CommonUtils.loadImageWithOptionalPrefix(labelsInfo.getImg(), simpleDraweeView, true);
                else
                    simpleDraweeView.setImageResource(R.mipmap.icon_label_no_fix);
                // These params replace those of the inflated layout, giving each label a height of
                // dp_17 and a start margin of dp_10.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.dp_17));
                layoutParams.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10));
                llLabel.addView(linearLayout, layoutParams);
            }
        }

        // Counts are joined with "" so that setText gets a String and not an int, which it would
        // take as a string resource id.
        holder.setText(R.id.follow_product_pe, CommonUtils.formatMoney(sharesProductInfo.getGold()))
                .setText(R.id.tv_follow_product_comment, sharesProductInfo.getComments() + "")
                .setText(R.id.tv_follow_product_like, sharesProductInfo.getThumbs() + "")
                .setTextColor(R.id.tv_follow_product_like, holder.itemView.getContext().getResources().getColor(sharesProductInfo.getThumbsState() == 1 ? R.color.color6C5927 : R.color.colorFDC10A))
                .setImageResource(R.id.iv_follow_product_like, sharesProductInfo.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);

        // The preview block is bound only for a non-empty list. The header shows the total from
        // getComments, and rl_comment is still hidden when that total is 0.
        if (sharesProductInfo.getCommentList() != null && sharesProductInfo.getCommentList().size() > 0) {
            holder.setText(R.id.tv_comment_mun, new StringBuilder("共").append(sharesProductInfo.getComments()).append("条评论").toString());
            holder.setGone(R.id.rl_comment, sharesProductInfo.getComments() == 0);
            List<CommentFirstLevelBean> dataList = new ArrayList<>();
            // Each preview comment is copied field by field into the CommentFirstLevelBean that
            // FollowProductCommentAdapter takes.
            for (SharesProductForTextBean.SharesProductInfo.CommentInfo commentInfo : sharesProductInfo.getCommentList()) {
                CommentFirstLevelBean commentFirstLevelBean = new CommentFirstLevelBean();
                commentFirstLevelBean.setContent(commentInfo.getContent());
                commentFirstLevelBean.setMemberName(commentInfo.getMemberName());
                commentFirstLevelBean.setMemberHeaderImg(commentInfo.getMemberHeaderImg());
                commentFirstLevelBean.setId(commentInfo.getId());
                commentFirstLevelBean.setCompanyId(commentInfo.getCompanyId());
                commentFirstLevelBean.setProductId(commentInfo.getProductId());
                commentFirstLevelBean.setMemberHeadCode(commentInfo.getMemberHeadCode());
                dataList.add(commentFirstLevelBean);
            }

            // A new adapter and layout manager are set on every bind, so after recycling the
            // nested list shows this row's comments.
            FollowProductCommentAdapter followProductCommentAdapter = new FollowProductCommentAdapter(R.layout.item_follow_product_comment, dataList);
            RecyclerView rvComment = holder.getView(R.id.rv_comment);
            rvComment.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            rvComment.setAdapter(followProductCommentAdapter);
        } else {
            // Hiding the block here keeps a recycled row from showing another post's comments.
            holder.setGone(R.id.rl_comment, true);
        }
    }
}
