/*
 * Shows each String in the list as a single text row prefixed with "#".
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String tag) {
        // A tag "news" shows as "#news".
        holder.setText(R.id.tv_simple,"#"+tag);
    }
}
