/*
 * Shows the stocks a member manages as a paged list. Each row has the member's role badge, the
 * stock name, a formatted entry date and a follow button whose text and background come from the
 * follow state. Taps on the button go to the adapter's child-click listener.
 */
package com.pelvavik.baogu.adapter.personal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;

import app.common.DateUtils;
import app.util.CommonUtils;

/**
 * 个人管理股列表
 */
public class PersonalSharesManageAdapter extends BaseQuickAdapter<PersonalSharesManageBean.PersonalSharesManageInfo, BaseViewHolder> implements LoadMoreModule {
    public PersonalSharesManageAdapter() {
        super(R.layout.item_personal_shares_manage);

        addChildClickViewIds(R.id.btn_state);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalSharesManageBean.PersonalSharesManageInfo item) {

        // A position of 1 selects the chairman badge and 2 the board-member badge. Any other value
        // falls back to the shareholder badge.
        Drawable drawable = getContext().getDrawable(item.getPosition() == 1 ? R.mipmap.label_chairman : item.getPosition() == 2 ? R.mipmap.label_board_member : R.mipmap.label_shareholder);
        helper.setImageDrawable(R.id.iv_position, drawable);
        helper.setText(R.id.tv_name, item.getSharesName());
        // A null or empty entry time gives blank text. Otherwise the value is parsed as a long,
        // formatted as yyyy/MM/dd by DateUtils.format2 and followed by " 入职". A value that is not
        // a number makes Long.parseLong throw NumberFormatException.
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getEntryTime()) ? "" : new StringBuilder().append(DateUtils.format2(Long.parseLong(item.getEntryTime()), "yyyy/MM/dd")).append(" 入职").toString());
        CommonUtils.loadImageWithOptionalPrefix(item.getLogo(), helper.getView(R.id.sdv_head),true);

        String state = "";
        Drawable bg = null;
        TextView mBtnState = helper.getView(R.id.btn_state);
        // Only 1 (the concerned string with the fede60 background) and 2 (the concern string with
        // the outlined background) set anything. The value -1 and any other value keep the empty
        // text and null background.
        switch (item.getIsFollow()) {
            case -1:
                break;
            case 1:
                state = getContext().getResources().getString(R.string.common_concerned);
                bg = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                break;
            case 2:
                state = getContext().getResources().getString(R.string.common_concern);
                bg = getContext().getDrawable(R.drawable.bg_rect_color_ffffff_stroke_1d2023_corner_13_shape);
                break;
        }
        // Both values are always assigned, even when empty or null, so a recycled button loses the
        // label and background of its previous row.
        mBtnState.setText(state);
        mBtnState.setBackground(bg);


    }
}
