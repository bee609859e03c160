/*
 * Shows label search results as rows whose names highlight the current search keyword, with paging
 * through LoadMoreModule.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SearchLabelBean;

import app.util.CommonUtils;

public class ChooseLabelAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * The keyword handed to highlightText for every row. convert reads it at bind time, so it must
     * be set before the rows are bound or refreshed.
     */
    public String keyword;

    public ChooseLabelAdapter() {
        super(R.layout.item_pop_choose_label);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        SearchLabelBean hotKeyword = (SearchLabelBean) item;
        helper.setText(R.id.tv_label_name, CommonUtils
                .highlightText(getContext().getColor(R.color.colorFDC10A), hotKeyword.getName(), keyword));
        helper.setImageResource(R.id.iv_label_icon, R.mipmap.icon_search_market);
    }
}
