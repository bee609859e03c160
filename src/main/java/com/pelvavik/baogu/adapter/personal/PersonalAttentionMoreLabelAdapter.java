/*
 * Binds one followable label per row: the label name, a follow button styled by the item's follow
 * state, a solid colour overlay on a background view, and the label image. The constructor
 * registers the follow button for child clicks, so the owning screen handles taps on it through
 * the adapter's child click listener. convert rewrites each view it touches, because rows are
 * recycled between items.
 */
package com.pelvavik.baogu.adapter.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalLabelBean;

import app.util.CommonUtils;

public class PersonalAttentionMoreLabelAdapter extends BaseQuickAdapter<PersonalLabelBean.PersonalLabelInfo, BaseViewHolder> implements LoadMoreModule {


    public PersonalAttentionMoreLabelAdapter() {
        super(R.layout.item_personal_attention_more_label);
        addChildClickViewIds(R.id.btn_state);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PersonalLabelBean.PersonalLabelInfo personalFansInfo) {

        baseViewHolder.setText(R.id.tv_name,personalFansInfo.getLabelName());

        int state = personalFansInfo.getIfFollow();

        TextView btn_state = baseViewHolder.getView(R.id.btn_state);
        String name = "";
        Drawable drawable = null;
        // State 1 shows the followed text, 2 the follow prompt and 3 the mutual text, and 1 and 3
        // share the filled background. Any other value leaves the text empty and the background
        // null, which still clears whatever a recycled row showed.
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

        ColorDrawable colorDrawable;
        // An empty or null colour string gives a transparent overlay. Otherwise Color.parseColor
        // needs a form such as "#RRGGBB" and throws IllegalArgumentException on text it cannot
        // parse.
        if (TextUtils.isEmpty(personalFansInfo.getBackgroundColour())) {
            colorDrawable = new ColorDrawable(getContext().getColor(android.R.color.transparent));
        } else {
            colorDrawable = new ColorDrawable(Color.parseColor(personalFansInfo.getBackgroundColour()));
        }

        SimpleDraweeView sdv_bg = baseViewHolder.getView(R.id.sdv_bg);
        GenericDraweeHierarchy gdh = sdv_bg.getHierarchy();
        // Overlay index 0 is replaced on every bind, so one item's colour never stays on a reused
        // row.
        gdh.setOverlayImage(0, colorDrawable);

        CommonUtils.loadImageWithOptionalPrefix(personalFansInfo.getImg(),baseViewHolder.getView(R.id.sdv_img),true);
    }
}
