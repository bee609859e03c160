/*
 * Binds each staff record to a row of the fire-staff list, showing name, entry date and avatar. A
 * fire button's label and enabled state follow the record's state, and its taps go to the
 * adapter's child-click listener.
 */
package com.pelvavik.baogu.adapter.market.business;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import app.common.DateUtils;
import app.util.CommonUtils;

import java.util.Locale;

public class BusinessChairmanFireStaffAdapter extends BaseQuickAdapter<BusinessChairmanStaffInfo, BaseViewHolder> {
    public Context context;

    public BusinessChairmanFireStaffAdapter(Context context) {
        super(R.layout.item_business_chairman_fire_staff);
        this.context = context;
        // Registering btn_fire sends its taps to the child-click listener, kept apart from taps on
        // the row itself.
        addChildClickViewIds(R.id.btn_fire);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessChairmanStaffInfo profitBean) {
        // A null or empty entryTime gives an empty date. Otherwise it is parsed as a long and
        // formatted as yyyy/MM/dd, so a non-numeric value throws here.
        BaseViewHolder holder = baseViewHolder.setText(R.id.tv_name, profitBean.getNickName())
                .setText(R.id.tv_date, String.format(Locale.getDefault(),
                        context.getString(R.string.marketing_business_chairman_job_0_fire_date), TextUtils.isEmpty(profitBean.getEntryTime()) ? "" : DateUtils.format2(Long.parseLong(profitBean.getEntryTime()), "yyyy/MM/dd")))
                .setEnabled(R.id.btn_fire, profitBean.getState() == 1);
        // State 1 is the only one that leaves the button enabled with the fire label. Any other
        // state shows the fired label on the disabled button.
        if (profitBean.getState() == 1) {
            holder.setText(R.id.btn_fire, context.getString(R.string.marketing_business_chairman_job_0_fire_fire));
        } else {
            holder.setText(R.id.btn_fire, context.getString(R.string.marketing_business_chairman_job_0_fire_fired));
        }

        CommonUtils.loadImageWithOptionalPrefix(profitBean.getHeadImg(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
