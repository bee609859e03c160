/*
 * Binds company rows with share name, code and logo for the information list. A confirm button's
 * taps go to the child-click listener, and LoadMoreModule provides load-more paging.
 */
package com.pelvavik.baogu.adapter.market.business;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;

import app.util.CommonUtils;

public class BusinessChairmanInformationAdapter extends BaseQuickAdapter<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo, BaseViewHolder>
        implements LoadMoreModule {

    public BusinessChairmanInformationAdapter(Context context) {
        super(R.layout.item_business_chairman_information);
        // Registering btn_confirm lets the hosting screen tell a confirm tap apart from a tap on
        // the row itself.
        addChildClickViewIds(R.id.btn_confirm);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo companyInfo) {
        baseViewHolder.setText(R.id.tv_name, companyInfo.getSharesName())
                .setText(R.id.tv_value, companyInfo.getCode());
                CommonUtils.loadImageWithOptionalPrefix(companyInfo.getLogo(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
