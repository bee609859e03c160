/*
 * Shows a paged list of companies, each row with the company name and its head image loaded from
 * the CDN URL and center-cropped; LoadMoreModule lets the base adapter manage a load-more footer.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyTiny;

import app.common.ImageUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CompanyCreateProductAdapter extends BaseQuickAdapter<CompanyTiny, BaseViewHolder> implements LoadMoreModule {

    public CompanyCreateProductAdapter(int layoutResId, List<CompanyTiny> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CompanyTiny item) {
        // 名称
        helper.setText(R.id.tv_company_name, item.getName());
        // 头像
        Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(item.getHead()))
                .placeholder(R.mipmap.placeholder_company_head)
                .error(R.mipmap.load_error)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_company_head));
    }
}
