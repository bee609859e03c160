/*
 * Binds each RecommendProductBean in a feed to a card with the author's avatar and follow button,
 * a rich-text body, a row of labels, like and comment counters and a nested list of comments. Each
 * click is handled by a listener object built from this adapter plus the holder, the item or the
 * bound position. The label row is rebuilt on every bind so that only the fixed company label
 * survives from the row's last use. Notifying a row with payload 10000 takes a partial path that
 * refreshes only the like-related views and the gold amount. Paging comes from LoadMoreModule.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.richtext.RichText;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.RecommendCommentBean;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.entity.RecommendProductLabelBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.ImageUtils;
import app.support.ListUtils;
import app.ui.adapter.FoldToggleClickListener;
import app.ui.adapter.FollowNoopClickListener;
import app.ui.adapter.FollowProductCommentClickListener;
import app.ui.adapter.FollowProductDetailClickListener;
import app.ui.adapter.FollowToggleClickListener;
import app.ui.adapter.FollowWithInterestClickListener;
import app.ui.adapter.MemberProfileClickListener;
import app.ui.adapter.ProductClickListener;
import app.ui.adapter.ShareClickListener;
import app.ui.adapter.SharesMainClickListener;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FollowWithInterestAdapter extends BaseQuickAdapter<RecommendProductBean, BaseViewHolder> implements LoadMoreModule{
    public FollowListener listener;

    public static final int defaultCode = 0;

    @Override
    public void convert(BaseViewHolder helper, RecommendProductBean item) {
        // The position is read once at bind time and handed to FollowToggleClickListener and
        // FollowWithInterestClickListener, so those listeners keep the position the row had when
        // it was bound.
        final int position = helper.getLayoutPosition();
        //用户头像以及个人页面链接
        Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(item.getMemberHeadImg())).
                placeholder(R.mipmap.stock_image).error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_follow_player_head));
        // The frame overlay over the round avatar is picked by CommonUtils from the member's head
        // code.
        helper.setImageResource(R.id.iv_follow_player_head_frame, CommonUtils.getHeadFrameResource(item.getMemberHeadCode()));
        helper.getView(R.id.iv_follow_player_head).setOnClickListener(new MemberProfileClickListener(this,item,helper));
        helper.setText(R.id.tv_follow_player_name, item.getMemberName());
        // The follow button is shown only when the member id is non-empty, differs from
        // MyApplication.imageCacheName and followState is exactly 1. For example, followState 0
        // hides the button, and so does an empty member id.
        helper.setGone(R.id.follow_player_follow, (TextUtils.isEmpty(item.getMemberId()) || item.getMemberId().equals(MyApplication.imageCacheName) || item.getFollowState() != 1));
        helper.getView(R.id.follow_player_follow).setOnClickListener(new FollowToggleClickListener(this,position,item));
        //更多按钮点击事件
        helper.getView(R.id.iv_more).setOnClickListener(new ShareClickListener(this,helper,item));

        //产品文本设置
        RichText content = helper.getView(R.id.rv_product_content_explan);
        // The same HTML is set into both body views, so switching between them only changes
        // visibility and never re-parses.
        content.setRichText(CommonUtils.toRichText(item.getContentHtml()));
        //点击详情事件
        content.setOnClickListener(new ProductClickListener(this,helper,item));

        RichText contentNoPic = helper.getView(R.id.rv_product_content_norm);
        //点击详情事件
        contentNoPic.setOnClickListener(new FollowProductDetailClickListener(this, helper, item));
        contentNoPic.setRichText(CommonUtils.toRichText(item.getContentHtml()));

        // Worked cases: an unfolded item with 2 or more images shows the `content` view and the
        // "read full text" bar. A folded item, or one with null, zero or one image, shows
        // `contentNoPic` and hides the bar.
        if(!item.isFold() && item.getImages() != null && item.getImages().size() >= 2){
            content.setVisibility(View.VISIBLE);
            contentNoPic.setVisibility(View.GONE);
            //设置查看全文显示
            helper.setGone(R.id.rl_fold_view,false);
        }else{
            content.setVisibility(View.GONE);
            contentNoPic.setVisibility(View.VISIBLE);
            //设置查看全文隐藏
            helper.setGone(R.id.rl_fold_view,true);
        }
        // The fold toggle receives both body views and the holder so that it can swap them itself.
        helper.getView(R.id.tv_fold_content).setOnClickListener(new FoldToggleClickListener(this, content, contentNoPic, helper));

        //设置用户选择的标签
        helper.setText(R.id.tv_company_label, item.getCompanyName());
        helper.getView(R.id.tv_company_label).setOnClickListener(new SharesMainClickListener(this,item));
        //设置标签
        LinearLayout labelContainer = helper.getView(R.id.ll_label);
        {
            // Rows are recycled, so labels added for an earlier item are still in the container.
            // The first loop removes children from the end and the second removes them from the
            // front, each stopping at the company label or when one child is left. Example: [A,
            // company, B, C] becomes [company] after C and B go, then A.
            if (labelContainer != null) {
                //清除公司标签前后的旧标签
                while (labelContainer.getChildCount() > 1) {
                    View view = labelContainer.getChildAt(labelContainer.getChildCount() - 1);
                    if (view == null) {
                        break;
                    }
                    if (view.getId() != R.id.tv_company_label) {
                        labelContainer.removeView(view);
                    } else {
                        break;
                    }
                }
                while (labelContainer.getChildCount() > 1) {
                    View view = labelContainer.getChildAt(0);
                    if (view == null) {
                        break;
                    }
                    if (view.getId() != R.id.tv_company_label) {
                        labelContainer.removeView(view);
                    } else {
                        break;
                    }
                }
            }
            // New labels are appended after the company label. Each is inflated without being
            // attached and then added with wrap-content width, a height of dp_17 and a start
            // margin of dp_10.
            if (item.getLabels() != null) for (RecommendProductLabelBean bean : item.getLabels()) {
                LinearLayout labelView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.label_follow_product, labelContainer, false);
                SimpleDraweeView imageView = labelView.findViewById(R.id.sdv_image);
                TextView tv_content = labelView.findViewById(R.id.tv_content);
                tv_content.setText(bean.getName());
                labelView.setBackground(CommonUtils.createBackground(Color.WHITE, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), Color.WHITE, null, bean.getBackgroundColour()));
                // An empty fontColour keeps the layout's colour. Any other must be a colour string
                // that Color.parseColor accepts, such as "#RRGGBB". Otherwise parseColor throws.
                ListUtils.setTextColor(tv_content, bean.getFontColour());

                // Type 1 labels load their own image; every other type shows the fixed "no fix"
                // icon.
                if (bean.getType() == 1) {
                    //图片
                    CommonUtils.loadImage(bean.getImg(), imageView, true);

                } else {
                    //不固定标签
                    imageView.setImageResource(R.mipmap.icon_label_no_fix);
                }
                // A no-op listener consumes the click, so tapping a label does not reach the
                // card's own click handlers.
                labelView.setOnClickListener(new FollowNoopClickListener(this));
                LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_17));
                marginLp.setMarginStart(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10));
                labelContainer.addView(labelView, marginLp);
            }
        }

        //pe
        helper.setText(R.id.follow_product_pe, CommonUtils.formatAmount(item.getGold()));

        //评论数量
        helper.setText(R.id.tv_follow_product_comment,item.getComments() +"");
        //赞
        helper.setText(R.id.tv_follow_product_like,item.getThumbs() +"");
        //设置是否已被当前用户赞过
        helper.setTextColor(R.id.tv_follow_product_like,item.getThumbsState() == 1 ? helper.itemView.getContext().getResources().getColor(R.color.color6C5927) : helper.itemView.getContext().getResources().getColor(R.color.colorFDC10A));
        // Liking is handled through the bound position, which pairs with the payload-10000 partial
        // refresh in onBindViewHolder.
        helper.getView(R.id.rl_follow_product_like).setOnClickListener(new FollowWithInterestClickListener(this,position,item));
        helper.setImageResource(R.id.iv_follow_product_like,item.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);
        //评论列表
        int commentCounts = item.getComments();
        // The header shows the total from getComments(), not the size of the list. If that total
        // is 0, the section is hidden even when the list has entries. A fresh nested adapter and
        // layout manager are built on every bind from copies of each comment's fields.
        if(item.getCommentList() != null && item.getCommentList().size() > 0){
            helper.setText(R.id.tv_comment_mun, new StringBuilder("共").append(item.getComments()).append("条评论").toString());
            helper.setGone(R.id.rl_comment, commentCounts == 0);
            ArrayList<CommentFirstLevelBean> beans = new ArrayList<>();
            for(RecommendCommentBean bean : item.getCommentList()){
                CommentFirstLevelBean commentFirstLevelBean = new CommentFirstLevelBean();
                commentFirstLevelBean.setContent(bean.getContent());
                commentFirstLevelBean.setMemberName(bean.getMemberName());
                commentFirstLevelBean.setMemberHeaderImg(bean.getMemberHeaderImg());
                commentFirstLevelBean.setId(bean.getId());
                commentFirstLevelBean.setCompanyId(bean.getCompanyId());
                commentFirstLevelBean.setProductId(bean.getProductId());
                commentFirstLevelBean.setMemberHeadCode(bean.getMemberHeadCode());
                beans.add(commentFirstLevelBean);
            }
            FollowProductCommentAdapter adapter = new FollowProductCommentAdapter(R.layout.item_follow_product_comment, beans);
            RecyclerView recyclerView = helper.getView(R.id.rv_comment);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            recyclerView.setAdapter(adapter);
        }else{
            // With a null or empty comment list the whole comment section is hidden.
            helper.setGone(R.id.rl_comment,true);
        }
        //评论点击事件
        helper.getView(R.id.rl_follow_product_comment).setOnClickListener(new FollowProductCommentClickListener(this,helper,item));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        // No payload means a full rebind through the two-argument overload, which ends in convert.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            RecommendProductBean bean = getItem(position);
            for(Object payload : payloads){
                // Each payload is turned into a string and then an int. Only code 10000 has an
                // effect; any other code leaves the row untouched.
                int code = CommonUtils.toInt(String.valueOf(payload));
                //只刷新点赞相关的视图
                if(code == 10000){
                    // These four setters repeat the like and gold bindings from convert, so both
                    // places must change together.
                    holder.setText(R.id.tv_follow_product_like, bean.getThumbs() + "");
                    holder.setTextColor(R.id.tv_follow_product_like, bean.getThumbsState() == 1 ? holder.itemView.getContext().getResources().getColor(R.color.color6C5927) : holder.itemView.getContext().getResources().getColor(R.color.colorFDC10A));
                    holder.setImageResource(R.id.iv_follow_product_like, bean.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);
                    holder.setText(R.id.follow_product_pe, CommonUtils.formatAmount(bean.getGold()));
                }
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        final int position = holder.getLayoutPosition();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The row layout is supplied by the caller and the list becomes the adapter's data.
     */
    public FollowWithInterestAdapter(int layoutResId, List<RecommendProductBean> list) {
        super(layoutResId, list);
    }

    public static interface FollowListener{
    }
}
