/*
 * Renders each collected product post on a member's personal page as a card with its own author
 * header, labels, stats and comments, for a paged list. convert does a full bind: it fills in the
 * author, decides whether the post body is long enough to need folding, rebuilds the label chips
 * and sets the like and coin figures. It also builds a nested comment list when comments are
 * present. The payload overload of onBindViewHolder lets a caller refresh only the like and coin
 * figures by passing the payload 10000.
 */
package com.pelvavik.baogu.adapter.personal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvavik.baogu.entity.MemberProductBean;

import java.util.ArrayList;
import java.util.List;

import app.support.ListUtils;
import app.util.CommonUtils;

public class PersonalProductCollectionAdapter extends BaseQuickAdapter<MemberProductBean.ProductEntity,BaseViewHolder>implements LoadMoreModule {

    /**
     * Registers every view whose taps are passed on to the adapter's child-click listener, so the
     * host screen handles avatar, follow, like, content, fold, comment and more-button taps.
     */
    public PersonalProductCollectionAdapter() {
        super(R.layout.item_member_product_collection);
        addChildClickViewIds(R.id.sdv_head,
                R.id.follow_player_follow,
                R.id.rl_follow_product_like,
                R.id.rv_product_content_explan,
                R.id.rv_product_content_norm,
                R.id.tv_fold_content,
                R.id.rl_follow_product_comment,
                R.id.iv_more);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberProductBean.ProductEntity item) {
        // Binds the avatar and the frame drawn over it, which is picked from the member's head
        // code.
        String headerImg = item.getMemberHeadImg();
        SimpleDraweeView mSdvHead = helper.getView(R.id.sdv_head);
        CommonUtils.loadImageWithOptionalPrefix(headerImg, mSdvHead, true);
        helper.setImageResource(R.id.iv_follow_player_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));

        // The follow view is shown only when followState is 1. The alias is hidden when it is null
        // or empty.
        helper.setText(R.id.tv_follow_player_name, item.getMemberName())
                .setGone(R.id.follow_player_follow, item.getFollowState() != 1)
                .setGone(R.id.tv_alias, TextUtils.isEmpty(item.getSharesAlias()))
                .setText(R.id.tv_alias, item.getSharesAlias());

        // 商品动态内容长短文本处理
        RichText richTextExPlan = helper.getView(R.id.rv_product_content_explan);
        // Both RichText views get the same HTML with its styles stripped. Only one of them is made
        // visible below, depending on the measured height.
        richTextExPlan.setRichText(CommonUtils.stripHtmlStyle(item.getContentHtml()));
        RichText richTextNorm = helper.getView(R.id.rv_product_content_norm);
        richTextNorm.setRichText(CommonUtils.stripHtmlStyle(item.getContentHtml()));
        // Measure the text right away to decide whether it has to be folded.
        richTextNorm.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.UNSPECIFIED);
        // The measured height of the normal view is compared with 560 divided by the screen
        // density, plus 0.5 and truncated. At density 3.0 that gives (int)(186.67 + 0.5) = 187, so
        // any taller content switches to the fold layout.
        if (richTextNorm.getMeasuredHeight() > (int) (560 / helper.itemView.getContext().getResources().getDisplayMetrics().density + 0.5f)) {
            richTextExPlan.setVisibility(View.VISIBLE);
            richTextNorm.setVisibility(View.GONE);
            // Long content shows the explan view and the fold row. Short content shows the normal
            // view and hides the fold row. Both branches set all three views, so a recycled card
            // keeps no state from its last item.
            helper.setGone(R.id.rl_fold_view,false);
        } else {
            richTextExPlan.setVisibility(View.GONE);
            richTextNorm.setVisibility(View.VISIBLE);
            helper.setGone(R.id.rl_fold_view, true);
        }

        helper.setText(R.id.tv_company_label,item.getCompanyName());
        LinearLayout mllLabel = helper.getView(R.id.ll_label);
        // Recycled cards still hold the label chips of the item they showed before, so the chips
        // are cleared before new ones are added. Without this, labels would pile up on each bind.
        mllLabel.removeAllViews();
        if (null != item.getLabels() && item.getLabels().size() > 0) {
            for (MemberProductBean.ProductEntity.LabelsEntity label : item.getLabels()) {

                LinearLayout llLabel = (LinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.label_follow_product, mllLabel, false);
                SimpleDraweeView mSdvImage = llLabel.findViewById(R.id.sdv_image);
                TextView mTvLabel = llLabel.findViewById(R.id.tv_content);
                mTvLabel.setText(label.getName());
                // Each chip gets a rounded background using the label's own background colour, and
                // the label's font colour is applied to its text.
                llLabel.setBackground(CommonUtils.createRoundedDrawable(Color.WHITE, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), Color.WHITE, null, label.getBackgroundColour()));
                ListUtils.setTextColor(mTvLabel, label.getFontColour());

                // Only type 1 labels load a remote image. Every other type shows the fixed local
                // icon.
                if (label.getType() == 1) {
                    CommonUtils.loadImageWithOptionalPrefix(label.getImg(), mSdvImage, true);
                } else {
                    mSdvImage.setImageResource(R.mipmap.icon_label_no_fix);
                }

                // Chips wrap their content, use the dp_17 height and are spaced by a dp_10 start
                // margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_17));
                lp.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10));
                mllLabel.addView(llLabel, lp);
            }
        }
        // A thumbsState of 1 selects the color6C5927 text and the unlike icon. Any other value
        // selects colorFDC10A and the like icon. The payload path below repeats the same logic.
        helper.setText(R.id.follow_product_pe, CommonUtils.formatMoney(item.getGold()))
                .setText(R.id.tv_follow_product_comment, item.getComments() + "")
                .setText(R.id.tv_follow_product_like, item.getThumbs() + "")
                .setTextColor(R.id.tv_follow_product_like, item.getThumbsState() == 1 ? helper.itemView.getContext().getResources().getColor(R.color.color6C5927) :
                        helper.itemView.getContext().getResources().getColor(R.color.colorFDC10A))
                .setImageResource(R.id.iv_follow_product_like, item.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);

        if (item.getCommentList() != null && item.getCommentList().size() > 0) {
            // The header reads 共N条评论, using the total comment count. That total can be larger than
            // the preview list. The section is hidden when the total is 0, even if the preview
            // list is not empty.
            helper.setText(R.id.tv_comment_mun, new StringBuilder("共").append(item.getComments()).append("条评论").toString())
                    .setGone(R.id.rl_comment, item.getComments() == 0);
            List<CommentFirstLevelBean> commentFirstLevelBeanList = new ArrayList<>();
            // Copies seven fields from each preview comment into a CommentFirstLevelBean, which is
            // the type the nested comment adapter binds.
            for (MemberProductBean.ProductEntity.CommentListEntity comment : item.getCommentList()) {
                CommentFirstLevelBean bean = new CommentFirstLevelBean();
                bean.setContent(comment.getContent());
                bean.setMemberName(comment.getMemberName());
                bean.setMemberHeaderImg(comment.getMemberHeaderImg());
                bean.setId(comment.getId());
                bean.setCompanyId(comment.getCompanyId());
                bean.setProductId(comment.getProductId());
                bean.setMemberHeadCode(comment.getMemberHeadCode());
                commentFirstLevelBeanList.add(bean);
            }
            // A new nested adapter and layout manager are set on every bind, so the inner list
            // always matches the current item.
            FollowProductCommentAdapter adapter = new FollowProductCommentAdapter(R.layout.item_follow_product_comment, commentFirstLevelBeanList);
            RecyclerView recyclerView = helper.getView(R.id.rv_comment);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            recyclerView.setAdapter(adapter);
        } else {
            // With a null or empty preview list the whole comment section is hidden, whatever the
            // comment count says.
            helper.setGone(R.id.rl_comment, true);
        }


    }

    /**
     * An empty payload list falls back to the full bind. Otherwise each payload is turned into
     * text, parsed as an int, and only the recognised code 10000 changes the view. Other codes are
     * ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MemberProductBean.ProductEntity item = getItem(position);
            for (Object payload : payloads) {
                int type = CommonUtils.parseIntSafe(String.valueOf(payload));
                switch (type) {
                    // like state changed
                    case 10000:
                        // Refreshes only the like count, like colour, like icon and coin amount.
                        // The rest of the card is left as it was, which avoids rebuilding the rich
                        // text and labels.
                        holder.setText(R.id.tv_follow_product_like, item.getThumbs() + "")
                                .setTextColor(R.id.tv_follow_product_like, item.getThumbsState() == 1 ? holder.itemView.getContext().getResources().getColor(R.color.color6C5927) :
                                        holder.itemView.getContext().getResources().getColor(R.color.colorFDC10A))
                                .setImageResource(R.id.iv_follow_product_like, item.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product)
                                .setText(R.id.follow_product_pe, CommonUtils.formatMoney(item.getGold()));
                        break;
                    default:
                        break;
                }
            }
        }
    }



}
