/*
 * Binds one row per neighbour: nickname, avatar with a frame chosen from the head code, and a
 * follow button. The button is registered for child clicks so the owning screen can act on taps.
 * The button is hidden when the row's id equals MyApplication.imageCacheName, and otherwise is
 * styled from the follow state. LoadMoreModule lets the list grow page by page.
 */
package com.pelvavik.baogu.adapter.personal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.utils.MyApplication;

import java.text.DecimalFormat;

import app.util.CommonUtils;

/**
 * 关注更多邻居
 */
public class PersonalAttentionMoreNeighborAdapter extends BaseQuickAdapter<PersonalFansBean.FansInfo, BaseViewHolder> implements LoadMoreModule {

    DecimalFormat amountFormat = new DecimalFormat("#,##0.00");

    public PersonalAttentionMoreNeighborAdapter() {
        super(R.layout.item_personal_attention_more_neighbor);
        addChildClickViewIds(R.id.btn_state);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PersonalFansBean.FansInfo personalFansInfo) {

        baseViewHolder.setText(R.id.tv_name,personalFansInfo.getNickName());

        TextView btn_state = baseViewHolder.getView(R.id.btn_state);
        // INVISIBLE rather than GONE keeps the button's space, so this row lines up with the
        // others. Both branches set visibility explicitly because a recycled view may still hold
        // the other state.
        if (MyApplication.imageCacheName.equals(personalFansInfo.getId()))
            btn_state.setVisibility(View.INVISIBLE);
        else {
            btn_state.setVisibility(View.VISIBLE);
            int state = personalFansInfo.getIfFollow();
            String name = "";
            Drawable drawable = null;
            // This uses the same mapping as the label list: 1 is followed, 2 is follow and 3 is
            // mutual, with the filled background for 1 and 3. An unknown state leaves empty text
            // and no background.
            switch (state) {

                case 1://已关注
                    name = getContext().getResources().getString(R.string.common_concerned);
                    drawable = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                    break;
                case 2://关注
                    name = getContext().getResources().getString(R.string.common_concern);
                    drawable = getContext().getDrawable(R.drawable.bg_rect_color_ffffff_stroke_1d2023_corner_13_shape);
                    break;
                case 3://互关
                    name = getContext().getResources().getString(R.string.common_concerned_each_other);
                    drawable = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                    break;
            }
            btn_state.setText(name);
            btn_state.setBackground(drawable);
        }

        CommonUtils.loadImageWithOptionalPrefix(personalFansInfo.getHeadImg(), baseViewHolder.getView(R.id.sdv_head),true);

        // CommonUtils.getAvatarFrameRes turns the member's head code into a drawable id for the
        // frame drawn over the avatar.
        baseViewHolder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(personalFansInfo.getHeadCode()));


    }

}
