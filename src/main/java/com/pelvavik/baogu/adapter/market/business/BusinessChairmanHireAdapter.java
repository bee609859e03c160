/*
 * Renders company rows for the hiring list. The company's plan state picks the bonus text and the
 * publish button's label and enabled state. Publish taps are delivered as child clicks, and
 * LoadMoreModule enables paged loading.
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

import java.util.Locale;

public class BusinessChairmanHireAdapter extends BaseQuickAdapter<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo, BaseViewHolder>
        implements LoadMoreModule {
    public Context context;

    public BusinessChairmanHireAdapter(Context context) {
        super(R.layout.item_business_chairman_hire);
        this.context = context;
        // Publish taps reach the child-click listener only while convert has left the button
        // enabled, which happens only for plan state 1.
        addChildClickViewIds(R.id.btn_publish);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo companyInfo) {
        // With plan state 1 the money goes into the bonus template. Every other state puts the
        // same money value into the bonus_get template instead.
        BaseViewHolder holder = baseViewHolder.setText(R.id.tv_name, companyInfo.getSharesName())
                .setText(R.id.tv_total, companyInfo.getCode())
                .setText(R.id.tv_bonus, companyInfo.getPlanState() == 1 ? String.format(Locale.getDefault(), context.getString(R.string.marketing_business_chairman_job_0_hire_bonus), companyInfo.getMoney())
                        : String.format(Locale.getDefault(), context.getString(R.string.marketing_business_chairman_job_0_hire_bonus_get), companyInfo.getMoney()))
                .setEnabled(R.id.btn_publish, companyInfo.getPlanState() == 1);
        // Plan state maps to three labels: 1 gives publish, 2 gives published, and any other value
        // gives finish. Together with the setEnabled above, state 1 is the only clickable case.
        if (companyInfo.getPlanState() == 1) {
            holder.setText(R.id.btn_publish, context.getString(R.string.marketing_business_chairman_job_0_hire_publish));
        } else if (companyInfo.getPlanState() == 2) {
            holder.setText(R.id.btn_publish, context.getString(R.string.marketing_business_chairman_job_0_hire_published));
        } else {
            holder.setText(R.id.btn_publish, context.getString(R.string.marketing_business_chairman_job_0_hire_finish));
        }

        CommonUtils.loadImageWithOptionalPrefix(companyInfo.getLogo(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
