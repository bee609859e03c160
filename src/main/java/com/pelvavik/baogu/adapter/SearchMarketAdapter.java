/*
 * Paged search result adapter that shows only each result's name in tv_name; LoadMoreModule lets
 * the base adapter append further pages.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SearchMarketBean;

import java.util.List;

public class SearchMarketAdapter extends BaseQuickAdapter<SearchMarketBean, BaseViewHolder> implements LoadMoreModule {


    public SearchMarketAdapter(int layoutResId, @Nullable List<SearchMarketBean> data) {
        super(layoutResId, data);

    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchMarketBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
