/*
 * Binds a company entry to a tile showing its name and background image, with extra views toggled
 * by the entry's state. The caller supplies the layout id and list.
 */
package com.pelvavik.baogu.adapter;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CheckingCompany;

import app.util.CommonUtils;

import java.util.List;

public class CheckingCompanyAdapter extends BaseQuickAdapter {

    public CheckingCompanyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CheckingCompany checkingCompany = (CheckingCompany) item;
        helper.setText(R.id.tv_name, checkingCompany.getCompanyName());
        CommonUtils.loadImageWithErrorPlaceholder(checkingCompany.getBackgroundAddress(), (SimpleDraweeView) helper.getView(R.id.sdv_background));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.bg_name).getLayoutParams();
        // setGone(id, true) hides a view. State 2 hides tv_checking, shows iv_cover and stretches
        // bg_name to fill its parent. Every other state shows tv_checking, hides the cover and
        // sets bg_name to the dp_28 height. The height is written into the existing layout params
        // object.
        if (checkingCompany.getState() == 2) {// 2：审核中
            helper.setGone(R.id.tv_checking, true).setGone(R.id.iv_cover, false);
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            helper.setGone(R.id.tv_checking, false).setGone(R.id.iv_cover, true);
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_28);
        }
    }
}
