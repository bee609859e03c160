/*
 * Binds each plain string into the tv_simple view of its row; the constructor passes 0 as the
 * layout id to the base class.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;

public class SimpleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected SimpleTextAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_simple, s);
    }
}
