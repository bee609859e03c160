/*
 * Binds the replies nested under one top-level comment: avatar with frame, name, like count and
 * icon, emoticon-parsed content, relative time, and click listeners for reply, like and like-count
 * taps. The owning adapter sets parentCommentId and listener after creating it. parentCommentId
 * decides whether a reply shows plain or with a coloured "@name " prefix naming the member being
 * answered.
 */
package com.pelvavik.baogu.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

import app.common.DateUtils;
import app.common.EmoticonParser;
import app.common.ImageUtils;
import app.ui.adapter.CommentSecondLevelReplyClickListener;
import app.ui.adapter.CommentSecondLevelClickListener;
import app.ui.adapter.CommentSecondLevelTapListener;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

/**
 * 二级评论展示的 adapter
 */
public class CommentSecondLevelAdapter extends BaseQuickAdapter<CommentSecondLevelBean, BaseViewHolder> {

    public CommentSecondLevelAdapter(int layoutResId, List<CommentSecondLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentSecondLevelBean item) {
        // 头像
        Glide.with(helper.itemView.getContext())
                .load(ImageUtils.toCdnUrl(item.getMemberHeaderImg()))
                .placeholder(R.mipmap.stock_image)
                .error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_comment_player_head));
        helper.setImageResource(R.id.iv_comment_player_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));
        // 昵称
        helper.setText(R.id.tv_comment_player_name, item.getMemberName());
        // 点赞人数
        helper.setText(R.id.tv_like_num, "" + item.getThumbs());
        // 点赞图标
        helper.setImageResource(R.id.iv_like,
                item.getThumbType() == 1 ? R.mipmap.icon_comment_like : R.mipmap.icon_comment_unlike);
        // 评论内容
        EmoticonParser parser = new EmoticonParser(helper.itemView.getContext());
        CharSequence content = item.getContent();
        // 非父 id，则说明是二级回复，回复类型带一个前缀
        if (!item.getParentId().equals(parentCommentId)) {
            SpannableString s = new SpannableString("@" + item.getParentMemberName() + " " + item.getContent());
            // The span covers "@", the name and the trailing space: for name "abc" the prefix is
            // "@abc " and the span runs from 0 to 5, colouring exactly those five characters.
            s.setSpan(new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.colorFDC10A)),
                    0, item.getParentMemberName().length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            content = s;
        }
        
        // Emoticons are applied after the prefix is added, so the parser sees the full prefixed
        // text.
        helper.setText(R.id.tv_comment_content, parser.applyEmoticons(content));

        // 评论时间
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Empty creation time skips the time text; a non-numeric value makes parseLong throw.
            helper.setText(R.id.tv_comment_time, DateUtils.timeAgo(Long.parseLong(item.getCreateTime())));
        }

        // 点击事件---回复
        helper.getView(R.id.tv_comment_content).setOnClickListener(new CommentSecondLevelReplyClickListener(this, item));

        // 点击事件---点赞
        helper.getView(R.id.iv_like).setOnClickListener(new CommentSecondLevelClickListener(this, item));

        // 点击事件---点赞人数
        helper.getView(R.id.tv_like_num).setOnClickListener(new CommentSecondLevelTapListener(this, item));
    }

    /**
     * Callback for clicks on a reply; the first-level adapter assigns it after construction.
     */
    public interface CommentListener {
        void onCommentClick(CommentSecondLevelBean comment);
    }

    // region 变量
    public CommentListener listener;
    /**
     * Id of the top-level comment. While it is null, equals on a non-null parent id returns false,
     * so every reply gets the prefix.
     */
    public String parentCommentId;
}
