/*
 * Binds each reply in a comment-detail list into one of two mirrored layouts: replies whose player
 * id equals MyApplication.imageCacheName fill the right-hand block, all others the left-hand
 * block, and the unused block is hidden. Both branches follow the same order. Each loads the
 * avatar through Glide and marks the producer with a green border and badge when the reply's
 * player id matches producerId. Each then fills name, content, income and like count, attaches
 * click listeners built from this adapter and the reply, and finally shows or hides the income
 * animation icon. The right-hand branch calls equals on producerId, so it needs a value before the
 * first bind.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.respondBeans.CommentReplyList;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageUtils;
import app.ui.adapter.ReplyLikeClickListener;
import app.ui.adapter.CommentLikeListener;
import app.ui.adapter.ReplyLongClickListener;
import app.ui.adapter.CommentOptionsClickListener;
import app.ui.adapter.ReplyToReplyClickListener;
import app.ui.adapter.PlaceholderListener;
import app.ui.adapter.ReplyClickListener;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Objects;

/**
 * Desc: 评论详情页面
 */
public class CommentDetailAdapt extends BaseQuickAdapter<CommentReplyList, BaseViewHolder> {
    /**
     * Listener passed in through the constructor; this class stores it but never calls it.
     */
    public PlaceholderListener clickListener;
    /**
     * Player id of the content's publisher, compared with each reply's player id to decide whether
     * the green border and producer badge are shown.
     */
    public String producerId;

    public CommentDetailAdapt(int layoutResId, List<CommentReplyList> data, PlaceholderListener listener) {
        super(layoutResId, data);
        this.clickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentReplyList commentRespond) {
        // Logs the whole reply through its toString on every bind, so each rebind of a row writes
        // a debug line.
        Logger.d("commentRespond:" + commentRespond.toString());
        //是否是自己的发起 个人--------------------------
        if (commentRespond.getPlayerId().equals(MyApplication.imageCacheName)) {
            //是否隐藏文本区域
            helper.setGone(R.id.view_benefit_comment_item_left, true);
            // Both blocks are set explicitly because a reused row may have shown the other side on
            // an earlier bind.
            helper.setVisible(R.id.view_benefit_comment_item_right, true);
            //头像
            CircleImageView circleImageView = helper.getView(R.id.iv_play_icon_right);
            // Uses the application context, so the Glide request is not tied to an activity; the
            // URL first goes through ImageUtils.toCdnUrl, and load_error is shown if loading
            // fails.
            Glide.with(getContext().getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getReplyerHeadUrl()))
                    .error(R.mipmap.load_error)
                    .into(circleImageView);
            // The badge is hidden first and shown again only in the producer case below, so a
            // reused row does not keep a stale badge.
            helper.setGone(R.id.iv_producer_right, true);
            //是否是发布者
            if (producerId.equals(commentRespond.getPlayerId())) {
                // With overlay on, the 2 dp green ring is drawn on top of the avatar instead of
                // shrinking the picture inside it.
                circleImageView.setBorderOverlay(true);
                circleImageView.setBorderWidth(CommonUtils.dpToPx(getContext(), 2.0F));
                // 设置绿色边框
                circleImageView.setBorderColor(getContext().getResources().getColor(R.color.color84C849));
                helper.setVisible(R.id.iv_producer_right, true);
            }
            //总的回复数
            helper.setGone(R.id.rl_total_reply_num_right, true);
            // The player's own reply is labelled "我" instead of with the replier name.
            helper.setText(R.id.tv_player_name_right, "我")
                    .setText(R.id.tv_comment_right, commentRespond.getContent())
                    .setText(R.id.pe_count_right, String.valueOf(commentRespond.getPlayerIncome()));
            // The count text is written only for one like or more; a count of zero is hidden
            // instead by the visibility call further down.
            if (commentRespond.getFavourNum() >= 1) {
                helper.setText(R.id.like_count_right, String.valueOf(commentRespond.getFavourNum()));
            }
            //点击回复
            helper.getView(R.id.tv_replay_right).setOnClickListener(new ReplyToReplyClickListener(this, commentRespond));
            // 点赞
            helper.getView(R.id.ll_like_right).setOnClickListener(new ReplyLikeClickListener(this, commentRespond));
            // A commentLike value of 0 picks the empty like icon; any other value picks the filled
            // one.
            helper.setImageResource(R.id.iv_like_right, commentRespond.getCommentLike() == 0 ? R.mipmap.comment_like : R.mipmap.comment_like_true);
            helper.setVisible(R.id.like_count_right, commentRespond.getFavourNum() > 0);
            //长按事件
            helper.getView(R.id.view_benefit_comment_item_right).setOnLongClickListener(new ReplyLongClickListener(this, commentRespond));
            //删除评论
            helper.getView(R.id.tv_delete_reply_right).setOnClickListener(new CommentOptionsClickListener(this, commentRespond));
            //收益动画显示
            if(commentRespond.isShowAnimation() && commentRespond.getShowAnimationType() != -1)
            {
                // Type -1 suppresses the animation even when isShowAnimation is true; type 0 keeps
                // image_add_02_pe, and any other type switches to image_add_1_pe, e.g. type 2
                // shows image_add_1_pe.
                int iconSel = R.mipmap.image_add_02_pe;
                if(commentRespond.getShowAnimationType() != 0)
                    iconSel = R.mipmap.image_add_1_pe;

                helper.setImageResource(R.id.iv_right_player_add_pe,iconSel);
                helper.setGone(R.id.iv_right_player_add_pe,false);
                // Shakes the income icon together with the avatar view.
                CommonUtils.playShakeAnimation(helper.getView(R.id.iv_right_player_add_pe),
                            helper.getView(R.id.iv_play_icon_right));
            } else {
                // Hiding the icon when no animation is due keeps a reused row from showing the
                // previous row's icon.
                helper.setGone(R.id.iv_right_player_add_pe, true);
            }
        } else {//陌生人 --------------------------
            // Other players' replies use the left-hand block, labelled with the replier's name and
            // wired to a separate set of reply and like listeners.
            helper.setVisible(R.id.view_benefit_comment_item_left, true);
            helper.setGone(R.id.view_benefit_comment_item_right, true);
            CircleImageView circleImageView = helper.getView(R.id.iv_play_icon_left);
            Glide.with(getContext().getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getReplyerHeadUrl()))
                    .error(R.mipmap.load_error)
                    .into(circleImageView);
            helper.setGone(R.id.iv_producer_left, true);
            // Objects.equals accepts a null producerId here, in which case no reply is treated as
            // the producer.
            if (Objects.equals(producerId, commentRespond.getPlayerId())) {
                circleImageView.setBorderOverlay(true);
                circleImageView.setBorderWidth(CommonUtils.dpToPx(getContext(), 2.0F));
                // 设置绿色边框
                circleImageView.setBorderColor(getContext().getResources().getColor(R.color.color84C849));
                helper.setVisible(R.id.iv_producer_left, true);
            } else {
                // Clearing overlay and width in the non-producer case removes a green ring left on
                // this avatar view by an earlier bind.
                circleImageView.setBorderOverlay(false);
                circleImageView.setBorderWidth(0);
            }
            //总的回复数
            helper.setGone(R.id.rl_total_reply_num_left, true);
            helper.setText(R.id.tv_player_name_left, commentRespond.getReplyerName())
                    .setText(R.id.tv_comment_left, commentRespond.getContent())
                    .setText(R.id.pe_count_left, String.valueOf(commentRespond.getPlayerIncome()));
            if (commentRespond.getFavourNum() >= 1) {
                helper.setText(R.id.like_count_left, String.valueOf(commentRespond.getFavourNum()));
            }
            //点击回复
            helper.getView(R.id.tv_replay_left).setOnClickListener(new ReplyClickListener(this, commentRespond));
            // 点赞
            helper.getView(R.id.rl_like_left).setOnClickListener(new CommentLikeListener(this, commentRespond));
            helper.setImageResource(R.id.iv_like_left, commentRespond.getCommentLike() == 0 ? R.mipmap.comment_like : R.mipmap.comment_like_true);
            helper.setVisible(R.id.like_count_left, commentRespond.getFavourNum() > 0);

            //收益动画显示
            if(commentRespond.isShowAnimation() && commentRespond.getShowAnimationType() != -1)
            {
                // Same icon choice as the right side: type 0 gives image_add_02_pe, any other type
                // except -1 gives image_add_1_pe.
                int iconSel = R.mipmap.image_add_02_pe;
                if(commentRespond.getShowAnimationType() != 0)
                    iconSel = R.mipmap.image_add_1_pe;

                helper.setImageResource(R.id.iv_left_player_add_pe,iconSel);
                helper.setGone(R.id.iv_left_player_add_pe,false);
                CommonUtils.playShakeAnimation(helper.getView(R.id.iv_left_player_add_pe),
                            helper.getView(R.id.iv_play_icon_left));
            } else {
                helper.setGone(R.id.iv_left_player_add_pe, true);
            }
        }
    }
}
