/*
 * Shows each company entry as a row with share name, code and logo. Taps on its fire button are
 * sent to the child-click listener, and LoadMoreModule adds the library's paged loading.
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

public class BusinessChairmanFireSupervisorAdapter extends BaseQuickAdapter<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo, BaseViewHolder>
        implements LoadMoreModule {

    public BusinessChairmanFireSupervisorAdapter(Context context) {
        super(R.layout.item_business_chairman_fire_supervisor);
        // The child-click listener receives the clicked position, which the host can use to look
        // up the company in this adapter's data.
        addChildClickViewIds(R.id.btn_fire);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo companyInfo) {
        baseViewHolder.setText(R.id.tv_name, companyInfo.getSharesName())
                .setText(R.id.tv_value, companyInfo.getCode());
        // The logo goes through the same helper the sibling adapters use, so image URLs are
        // treated alike in all of these lists.
        CommonUtils.loadImageWithOptionalPrefix(companyInfo.getLogo(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
