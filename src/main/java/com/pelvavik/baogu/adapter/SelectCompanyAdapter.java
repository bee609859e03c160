/*
 * Lists companies for selection, showing each share name, its logo and a selector icon whose
 * selected state follows the item. A non-empty keyword highlights matching text in the name.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyBindingDataBean;

import app.util.CommonUtils;

public class SelectCompanyAdapter extends BaseQuickAdapter<CompanyBindingDataBean.CompanyBindingDataInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read at bind time, so rows already on screen keep their old highlight until they are
     * rebound; null or empty shows the plain share name.
     */
    public String keyword;

    public SelectCompanyAdapter() {
        super(R.layout.item_select_company);
    }

    @Override
    public void convert(BaseViewHolder holder, CompanyBindingDataBean.CompanyBindingDataInfo item) {
        CharSequence name = item.getSharesName();
        if (!TextUtils.isEmpty(keyword)) {
            name = CommonUtils.highlightText(getContext().getColor(R.color.colorFDC10A), item.getSharesName(), keyword);
        }
        holder
                .setText(R.id.tv_name, name);
        ((ImageView) holder.getView(R.id.iv_selector)).setSelected(item.isSelected());
        CommonUtils.loadCompanyHeadImage(item.getLogo(), holder.getView(R.id.sdv_head));
    }
}
