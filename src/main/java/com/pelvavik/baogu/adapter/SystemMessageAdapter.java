/*
 * Binds SystemMessage records to rows with the sender nickname and a relative creation time, and
 * supports paged loading through LoadMoreModule.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SystemMessage;

import app.util.CommonUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage,BaseViewHolder> implements LoadMoreModule {

    public SystemMessageAdapter(int layoutResId, @Nullable List<SystemMessage> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemMessage data) {
        // The creation date goes through CommonUtils.formatRelativeTime rather than being shown as
        // stored.
        helper.setText(R.id.tv_nickname,data.getNickName())
                .setText(R.id.tv_time,CommonUtils.formatRelativeTime(data.getCreateDate()));
    }
}
