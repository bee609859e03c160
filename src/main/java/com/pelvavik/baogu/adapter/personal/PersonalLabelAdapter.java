/*
 * Binds label and topic chips. Each row shows the label name and picks its image by label id: the
 * ids "1" to "5" load the item's logo, and every other id shows a fixed topic background.
 */
package com.pelvavik.baogu.adapter.personal;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalLabelBean;

import app.util.CommonUtils;

public class PersonalLabelAdapter extends BaseQuickAdapter<PersonalLabelBean.PersonalLabelInfo, BaseViewHolder> implements LoadMoreModule {


    public PersonalLabelAdapter() {
        super(R.layout.item_personal_label);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PersonalLabelBean.PersonalLabelInfo personalFansInfo) {

        SimpleDraweeView sdv_img = baseViewHolder.getView(R.id.sdv_img);
        // A switch on a String calls hashCode on the id, so getLabelId must not be null or binding
        // throws NullPointerException. Ids such as "6" or "12" fall to the topic branch.
        switch (personalFansInfo.getLabelId()) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                //标签
                CommonUtils.loadImageWithOptionalPrefix(personalFansInfo.getLogo(),sdv_img,true);
                baseViewHolder.setText(R.id.tv_label,personalFansInfo.getLabelName());
                break;
            default:
                //话题
                sdv_img.setImageResource(R.mipmap.bg_label_topic);
                baseViewHolder.setText(R.id.tv_label,personalFansInfo.getLabelName());

                break;
        }
    }


}
