/*
 * Lists help-centre questions as plain strings, numbering each one by its row position.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;

import java.util.List;

public class HelpCenterAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public HelpCenterAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        // The number is position + 1, so the item "How?" at position 0 shows as "1.How?".
        baseViewHolder.setText(R.id.tv_question, baseViewHolder.getLayoutPosition() + 1 + "." + item);
    }
}
