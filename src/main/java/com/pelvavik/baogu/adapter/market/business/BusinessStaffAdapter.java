/*
 * Lists staff rows with name, a coin-ratio label, and progress toward a fixed target of 3
 * products. Progress shows as a count, a progress bar, and a state button whose text and color
 * change once the target is reached. Taps on that button are delivered as child clicks.
 */
package com.pelvavik.baogu.adapter.market.business;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyProgressBar;
import com.pelvavik.baogu.entity.BusinessStaffBean;

import app.util.CommonUtils;

import java.util.Locale;

public class BusinessStaffAdapter extends BaseQuickAdapter<BusinessStaffBean, BaseViewHolder> {
    public Context context;

    public BusinessStaffAdapter(Context context) {
        super(R.layout.item_business_staff);
        this.context = context;
        addChildClickViewIds(R.id.btn_state);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessStaffBean profitBean) {
        // The target is the constant 3. For example, a count of 2 shows 2/3 and a bar of
        // round(66.67) = 67. A count of 3 or more shows the finish label in the blue color and a
        // full bar of 100.
        int count = profitBean.getProductNum();

        baseViewHolder.setText(R.id.tv_name, profitBean.getName())
                .setText(R.id.tv_icon, String.format(Locale.getDefault(), context.getString(R.string.marketing_business_staff_pe_coin_count), profitBean.getRatio()))
                .setText(R.id.tv_progress, String.format(Locale.getDefault(), "%d/%d", count, 3))
                .setTextColor(R.id.btn_state, context.getColor(count >= 3 ? R.color.color6CC4F8 : R.color.colorFDC10A))
                .setText(R.id.btn_state, context.getString(count >= 3 ? R.string.marketing_business_staff_finish : R.string.marketing_business_staff_make));
        ((MyProgressBar) baseViewHolder.getView(R.id.progress)).setProgress(count <= 3 ? Math.round(count * 100f / 3) : 100, false);

        CommonUtils.loadImageWithOptionalPrefix(profitBean.getHeadImg(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
