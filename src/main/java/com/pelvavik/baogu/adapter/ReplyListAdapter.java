/*
 * Binds reply entries: each row shows the replier's nickname, their reply, the relative time and
 * the content replied to, plus a head image loaded by Glide. Taps on the player info area and on
 * the item are delivered through the base adapter's child-click listener, registered in the
 * constructor.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ReplyList;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<ReplyList, BaseViewHolder> implements LoadMoreModule {

    public ReplyListAdapter(int layoutResId, @Nullable List<ReplyList> data) {
        super(layoutResId, data);
        // Registering these ids makes taps on them reach the adapter's item-child click listener
        // instead of needing listeners set in convert.
        addChildClickViewIds(R.id.rl_player_info, R.id.item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReplyList bean) {
        String content;
        // Status -1 shows the content as it is; any other status puts the fixed prefix "我：" before
        // it.
        if (bean.getStatus() == -1) {
            content = bean.getContent();
        } else {
            content = new StringBuilder("我：")
                    .append(bean.getContent())
                    .toString();
        }
        holder.setText(R.id.tv_nickname, bean.getNickName())
                .setText(R.id.tv_reply, bean.getCommentContent())
                .setText(R.id.tv_time, CommonUtils.formatRelativeTime(bean.getCreateDate()))
                .setText(R.id.tv_content, content);

        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(bean.getHeadUrl()))
                .error(R.mipmap.load_error))
                .centerCrop())
                .into((CircleImageView) holder.getView(R.id.iv_head_img));

    }


}
