/*
 * Binds first-level comments: a circle-cropped avatar with a placeholder, the commenter's name,
 * the comment text with emoticons applied, and an avatar frame picked from the member's head code.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;

import app.common.EmoticonParser;
import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FollowProductCommentAdapter extends BaseQuickAdapter<CommentFirstLevelBean, BaseViewHolder> {

    public FollowProductCommentAdapter(int layoutResId, @Nullable List<CommentFirstLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentFirstLevelBean item) {
        // Marks the holder as not recyclable, so RecyclerView will not reuse its views for other
        // positions while this flag is set.
        helper.setIsRecyclable(false);
        Glide.with(helper.itemView.getContext()).load(ImageUtils.toCdnUrl(item.getMemberHeaderImg()))
                .placeholder(R.mipmap.stock_image)
                .error(R.mipmap.stock_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_comment_player_head));
        helper.setText(R.id.tv_comment_player_name, item.getMemberName());
        // A new EmoticonParser is built from the row's context on every bind and applied to the
        // raw content.
        helper.setText(R.id.tv_comment_content, new EmoticonParser(helper.itemView.getContext()).applyEmoticons(item.getContent()));

        // The frame resource comes from the member's head code through getAvatarFrameRes and is
        // set on a view separate from the avatar.
        helper.setImageResource(R.id.iv_comment_player_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));
    }
}
