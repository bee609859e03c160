/*
 * Binds LabelProductInfo posts to rows of a paged list that supports load-more. Each full bind
 * fills the author area, the HTML content in one of two RichText views, a row of label chips
 * rebuilt from the item's labels, the PE, comment and like counters, and a nested list of preview
 * comments. Eight child views are registered, so their taps reach the host's child-click listener.
 * A payload that parses to 10000 takes a lighter path that refreshes only the like count, like
 * colour, like icon and PE text, leaving the rest of the row untouched.
 */
package com.pelvavik.baogu.adapter.label;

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
import com.pelvavik.baogu.entity.LabelProductBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.support.ListUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelProductAdapter extends BaseQuickAdapter<LabelProductBean.LabelProductInfo, BaseViewHolder> implements LoadMoreModule {

    public LabelProductAdapter() {
        super(R.layout.item_label_product);
        // Only these ids report child clicks. What each tap does is left to the listener set on
        // this adapter.
        addChildClickViewIds(
                R.id.iv_head_frame,
                R.id.follow_player_follow,
                R.id.rl_follow_product_like,
                R.id.rv_product_content_explan,
                R.id.rv_product_content_norm,
                R.id.tv_fold_content,
                R.id.rl_follow_product_comment,
                R.id.iv_more);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this falls back to the two-argument bind, which ends in convert and
        // rebinds the whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新：payload 为 10000 时只更新点赞状态和 pe
            LabelProductBean.LabelProductInfo item = getItem(position);
            for (Object object : payloads) {
                // Each payload is turned into text before parsing, so both the Integer 10000 and
                // the String "10000" become "10000" and match. Payloads that parse to any other
                // value change nothing.
                int payloadType = CommonUtils.parseIntSafe(String.valueOf(object));
                if(payloadType == 10000) {
                    // These setters use the same thumbsState rule as convert, so a partial refresh
                    // and a full bind draw the like state identically. A thumbsState of 1 gives
                    // color6C5927 and icon_unlike_product, and any other value gives colorFDC10A
                    // and icon_like_product.
                    holder.setText(R.id.tv_follow_product_like, "" + item.getThumbs())
                            .setTextColor(R.id.tv_follow_product_like, item.getThumbsState() == 1?holder.itemView.getContext().getResources().getColor(R.color.color6C5927): holder.itemView.getContext().getResources().getColor(R.color.colorFDC10A))
                            .setImageResource(R.id.iv_follow_product_like, item.getThumbsState() == 1?R.mipmap.icon_unlike_product:R.mipmap.icon_like_product)
                            .setText(R.id.follow_product_pe, CommonUtils.formatMoney(item.getGold()) + "PE");
                }
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LabelProductBean.LabelProductInfo item) {

        //置顶标识
        holder.setGone(R.id.fl_top, !(item.getTopType() == 1));

        // 头像
        CommonUtils.loadImageWithOptionalPrefix(item.getMemberHeadImg(), holder.getView(R.id.sdv_head), true);
        //头像框
        holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));
        //名字
        holder.setText(R.id.tv_follow_player_name, item.getMemberName())
                //是否显示关注按钮，如果是自己，或者返回之前已经关注过,则隐藏关注
                .setGone(R.id.follow_player_follow, TextUtils.isEmpty(item.getMemberId())||item.getMemberId().equals(MyApplication.imageCacheName)||item.getFollowState() != 1)
                //是否显示别名，为空则隐藏
                .setGone(R.id.tv_alias, TextUtils.isEmpty(item.getSharesAlias()))
                .setText(R.id.tv_alias, item.getSharesAlias());

        // Both RichText views receive the same style-stripped HTML. The image-count check below
        // decides which of them is visible.
        RichText rvProductContentExplan = holder.getView(R.id.rv_product_content_explan);
        rvProductContentExplan.setRichText(CommonUtils.stripHtmlStyle(item.getContentHtml()));

        RichText rvProductContentNorm = holder.getView(R.id.rv_product_content_norm);
        rvProductContentNorm.setRichText(CommonUtils.stripHtmlStyle(item.getContentHtml()));

        //判断标签显示样式
        if (item.getImages() != null && item.getImages().size() >= 2) {
            // Two or more images show the explan view and rl_fold_view. A null list, an empty list
            // or one image shows the norm view and hides the fold area. For example, 3 images
            // select the explan view.
            rvProductContentExplan.setVisibility(View.VISIBLE);
            rvProductContentNorm.setVisibility(View.GONE);
            holder.setGone(R.id.rl_fold_view,false);
        } else {
            rvProductContentExplan.setVisibility(View.GONE);
            rvProductContentNorm.setVisibility(View.VISIBLE);
            holder.setGone(R.id.rl_fold_view,true);
        }

        //公司名称
        holder.setText(R.id.tv_company_label, item.getCompanyName());
        //设置标签
        LinearLayout vpLabels = holder.getView(R.id.ll_label);
        {
            //先移除默认样式数据
            if (vpLabels != null) {
                // The chips added by a previous bind are still attached when a row is recycled.
                // This loop trims children from the end until only one child is left or
                // tv_company_label is last. For example, [chipA, company, chip1, chip2] becomes
                // [chipA, company].
                while (vpLabels.getChildCount() > 1) {
                    View viewChild = vpLabels.getChildAt(vpLabels.getChildCount() - 1);
                    //当移除到公司标签开始就停止
                    if (viewChild != null && viewChild.getId() != R.id.tv_company_label) {
                        vpLabels.removeView(viewChild);
                    } else {
                        break;
                    }
                }

                // This second pass trims from the front until tv_company_label is first or one
                // child is left. Continuing the example, [chipA, company] becomes [company], and
                // new chips are then appended after it.
                while (vpLabels.getChildCount() > 1) {
                    View viewChild = vpLabels.getChildAt(0);
                    //当移除到公司标签开始就停止
                    if (viewChild != null && viewChild.getId() != R.id.tv_company_label) {
                        vpLabels.removeView(viewChild);
                    } else {
                        break;
                    }
                }
            }

            // When labels is null, only the company label remains. Each chip is inflated against
            // vpLabels with attachToRoot false, so it is attached once, by the addView call below,
            // with explicit layout params.
            if (item.getLabels() != null) for (LabelProductBean.LabelProductInfo.LabelInfo labelBean : item.getLabels()) {
                LinearLayout llChildView = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.label_follow_product, vpLabels, false);
                SimpleDraweeView childImageView = llChildView.findViewById(R.id.sdv_image);
                TextView childTextView = llChildView.findViewById(R.id.tv_content);
                childTextView.setText(labelBean.getName());
                llChildView.setBackground(CommonUtils.createRoundedDrawable(Color.WHITE, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), Color.WHITE, null, labelBean.getBackgroundColour()));
                // An empty colour keeps the layout's; Color.parseColor throws
                // IllegalArgumentException on a malformed colour string.
                ListUtils.setTextColor(childTextView, labelBean.getFontColour());
                // A type of 1 loads the label's own image, and every other type uses the fixed
                // icon_label_no_fix image.
                if (labelBean.getType() == 1) {
                    CommonUtils.loadImageWithOptionalPrefix(labelBean.getImg(), childImageView, true);
                } else {
                    childImageView.setImageResource(R.mipmap.icon_label_no_fix);
                }
                // Each chip is dp_17 high and as wide as its content. The dp_10 start margin
                // separates it from the view before it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.dp_17));
                layoutParams.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10));
                vpLabels.addView(llChildView, layoutParams);
            }
        }

        //设置pe
        holder.setText(R.id.follow_product_pe, CommonUtils.formatMoney(item.getGold()) +"PE")
                //设置评论数量
                .setText(R.id.tv_follow_product_comment, "" + item.getComments())
                //设置点赞数量
                .setText(R.id.tv_follow_product_like, "" + item.getThumbs())
                .setTextColor(R.id.tv_follow_product_like, item.getThumbsState() == 1?holder.itemView.getContext().getResources().getColor(R.color.color6C5927): holder.itemView.getContext().getResources().getColor(R.color.colorFDC10A))
                .setImageResource(R.id.iv_follow_product_like, item.getThumbsState() == 1?R.mipmap.icon_unlike_product:R.mipmap.icon_like_product);

        //评论处理
        if(item.getCommentList() != null && item.getCommentList().size() > 0) {
            // The header shows the total comment count, not the preview list size. For example,
            // comments = 12 with 3 previews shows "共12条评论" above 3 rows. Even with previews
            // present, the section is hidden when the count is 0.
            holder.setText(R.id.tv_comment_mun, "共" + item.getComments() + "条评论");
            holder.setGone(R.id.rl_comment,item.getComments() == 0);
            // Each preview is copied field by field into a CommentFirstLevelBean, because
            // FollowProductCommentAdapter is built on that type.
            ArrayList<CommentFirstLevelBean> dataList = new ArrayList<>();
            for (LabelProductBean.LabelProductInfo.CommentInfo commentInfo : item.getCommentList()) {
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
            // Every full bind creates a new adapter and layout manager. These replace whatever the
            // recycled RecyclerView held from its previous item.
            FollowProductCommentAdapter followProductCommentAdapter = new FollowProductCommentAdapter(R.layout.item_follow_product_comment, dataList);
            RecyclerView recyclerView = holder.getView(R.id.rv_comment);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            recyclerView.setAdapter(followProductCommentAdapter);
        } else {
            // A null or empty preview list hides the comment section whatever the comment count
            // is.
            holder.setGone(R.id.rl_comment,true);
        }
    }
}
