/*
 * Binds top-level comments. Each row shows the avatar with its frame, the name, the like state,
 * the emoticon-parsed content, the relative time and a nested list of its loaded sub-comments. For
 * every item that has sub-comments it builds a fresh CommentSecondLevelAdapter and passes it the
 * parent id, which the child uses to tell direct replies from replies to replies. The child's like
 * and long-click callbacks are wired back through listener objects that hold this adapter and the
 * item. A "folded N comments" label appears when the total reply count exceeds the loaded
 * sub-comments; taps on it and on the content go to listeners built from this adapter and the
 * item.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;

import app.common.DateUtils;
import app.common.EmoticonParser;
import app.common.ImageUtils;
import app.ui.adapter.CommentAuthorClickListener;
import app.ui.adapter.CommentSecondLevelLikeListener;
import app.ui.adapter.CommentRemoveClickListener;
import app.ui.adapter.CommentSecondLevelLongClickListener;
import app.ui.adapter.LoadMoreRepliesClickListener;
import app.ui.adapter.ReplyToCommentClickListener;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

/**
 * 一级评论展示的 adapter
 */
public class CommentFirstLevelAdapter extends BaseQuickAdapter<CommentFirstLevelBean, BaseViewHolder> implements LoadMoreModule {

    public CommentFirstLevelAdapter(int layoutResId, List<CommentFirstLevelBean> data) {
        super(layoutResId, data);
        // Registers the comment text for child long-click events, which the base adapter sends to
        // its child long-click listener.
        addChildLongClickViewIds(R.id.tv_comment_content);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentFirstLevelBean item) {
        // Rows are marked non-recyclable, so a holder that already owns a nested list is not
        // rebound to another comment.
        helper.setIsRecyclable(false);// 不回收

        // 头像
        Glide.with(helper.itemView.getContext())
                .load(ImageUtils.toCdnUrl(item.getMemberHeaderImg()))
                .placeholder(R.mipmap.stock_image)
                .error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_comment_player_head));
        // Frame drawable chosen from the member's head code and layered over the circle-cropped
        // avatar.
        helper.setImageResource(R.id.iv_comment_player_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));
        helper.getView(R.id.iv_comment_player_head).setOnClickListener(new CommentAuthorClickListener(this, item));
        // 昵称
        helper.setText(R.id.tv_comment_player_name, item.getMemberName());
        // 点赞人数
        helper.setText(R.id.tv_like_num, "" + item.getThumbs());
        // 点击事件---点赞
        helper.getView(R.id.iv_like).setOnClickListener(new CommentRemoveClickListener(this, item));
        // A thumbType of 1 means liked; any other value shows the unliked icon.
        helper.setImageResource(R.id.iv_like,
                item.getThumbType() == 1 ? R.mipmap.icon_comment_like : R.mipmap.icon_comment_unlike);
        // 评论内容
        EmoticonParser parser = new EmoticonParser(helper.itemView.getContext());
        helper.setText(R.id.tv_comment_content, parser.applyEmoticons(item.getContent()));

        // 评论时间
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // createTime holds a numeric timestamp as a string; an empty value skips the time, and
            // a non-numeric one makes parseLong throw.
            helper.setText(R.id.tv_comment_time, DateUtils.timeAgo(Long.parseLong(item.getCreateTime())));
        }

        // 加载更多二级评论----tv_load_more_second_comment
        boolean hasMoreSecondComment = item.getSubComments() != null &&
                item.getReplies() > item.getSubComments().size();
        // Example: 10 replies with 3 loaded shows "折叠了7条评论"; a null sub-comment list or a fully
        // loaded one hides the label.
        if (hasMoreSecondComment) {
            helper.setGone(R.id.tv_load_more_second_comment, false);
            helper.setText(R.id.tv_load_more_second_comment, "折叠了" + (item.getReplies() - item.getSubComments().size()) + "条评论");
        } else {
            helper.setGone(R.id.tv_load_more_second_comment, true);
        }

        // 二级评论 rv_second_comment
        if (item.getSubComments() != null && item.getSubComments().size() > 0) {
            // The nested list is set up only when sub-comments exist, with a vertical
            // LinearLayoutManager and a new child adapter on each bind.
            RecyclerView rv = helper.getView(R.id.rv_second_comment);
            rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            rv.setFocusableInTouchMode(false);
            rv.requestFocus();
            // 二级评论列表
            CommentSecondLevelAdapter secondLevelAdapter = new CommentSecondLevelAdapter(R.layout.item_comment_second_level, item.getSubComments());
            secondLevelAdapter.setOnItemLongClickListener(new CommentSecondLevelLongClickListener(this, secondLevelAdapter));
            rv.setAdapter(secondLevelAdapter);

            // Gives the child the top-level id so it can prefix "@name" on replies whose parent is
            // some other reply.
            secondLevelAdapter.parentCommentId = item.getId();
            secondLevelAdapter.listener = new CommentSecondLevelLikeListener(this, item);
        }
        // 回复----加载更多二级评论的点击事件
        helper.getView(R.id.tv_load_more_second_comment).setOnClickListener(new LoadMoreRepliesClickListener(this, item));

        // 回复----评论内容的点击事件
        helper.getView(R.id.tv_comment_content).setOnClickListener(new ReplyToCommentClickListener(this, item));
    }

    public interface ReplyListener {
    }

    // region 变量
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Assigned from outside; this class does not read it.
     */
    public ReplyListener listener;
}
