/*
 * Binds each emotion entry to a cell showing its name and the drawable resolved from its small
 * emotion resource id.
 */
package com.pelvavik.baogu.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ChatEmotionBean;

import java.util.List;

public class ChatEmotionAdapter extends BaseQuickAdapter<ChatEmotionBean, BaseViewHolder> {

    public ChatEmotionAdapter(List<ChatEmotionBean> data) {
        super(R.layout.item_chat_emotion, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatEmotionBean item) {
        helper.setText(R.id.tv_emotion, item.getName())
                .setImageDrawable(R.id.iv_emotion, getContext().getDrawable(item.getSmallEmotionId()));
    }
}
