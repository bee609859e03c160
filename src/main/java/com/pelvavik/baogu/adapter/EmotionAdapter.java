/*
 * Shows emoticons, each row drawing the drawable whose resource id the bean returns as its small
 * emotion id.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ChatEmotionBean;

import java.util.List;

public class EmotionAdapter extends BaseQuickAdapter<ChatEmotionBean, BaseViewHolder> {

    public EmotionAdapter(int layoutResId, List<ChatEmotionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatEmotionBean item) {
        helper.setImageDrawable(R.id.iv_emotion, getContext().getDrawable(item.getSmallEmotionId()));
    }
}
