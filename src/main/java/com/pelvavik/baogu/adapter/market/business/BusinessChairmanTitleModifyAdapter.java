/*
 * Drives an inline title editor in which at most one row, the one at selectedPosition, is in edit
 * mode. convert compares each row's layout position with selectedPosition to enable that row's
 * field and confirm button, disable the other rows' buttons and restyle the selected one. Code
 * holding the adapter changes selectedPosition and rebinds rows. Each bound EditText gets a
 * TitleTextWatcher built from this adapter, the field and the row position.
 */
package com.pelvavik.baogu.adapter.market.business;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;

import app.listeners.business.title.TitleTextWatcher;
import app.util.CommonUtils;

public class BusinessChairmanTitleModifyAdapter extends BaseQuickAdapter<BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo, BaseViewHolder>
        implements LoadMoreModule {
    public Context context;
    /**
     * Title strings keyed by int row position. A SparseArray avoids boxing the int keys.
     */
    public SparseArray<String> editedTitles;
    /**
     * A value of -1 means no row is being edited. In that case every confirm button is enabled and
     * every title field is disabled.
     */
    public int selectedPosition = -1;

    public BusinessChairmanTitleModifyAdapter(Context context) {
        super(R.layout.item_business_chairman_title_modify);
        this.context = context;
        editedTitles = new SparseArray<>();
        addChildClickViewIds(R.id.btn_confirm);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo companyInfo) {
        // The layout position is compared with selectedPosition and is also handed to the watcher,
        // so it must be read on each bind.
        int position = baseViewHolder.getLayoutPosition();
        BaseViewHolder holder = baseViewHolder.setText(R.id.tv_name, companyInfo.getSharesName())
                .setText(R.id.tv_title, TextUtils.isEmpty(companyInfo.getAlias()) ? "" : "谷东是")
                .setEnabled(R.id.btn_confirm, selectedPosition < 0 || selectedPosition == position);
        // The selected row shows confirm. Other rows show add when they have no alias and modify
        // when they have one. For example, with selectedPosition 2, row 5 with an alias reads
        // modify on a disabled button.
        if (position == selectedPosition) {
            holder.setText(R.id.btn_confirm, context.getString(R.string.common_confirm));
        } else {
            if (TextUtils.isEmpty(companyInfo.getAlias())) {
                holder.setText(R.id.btn_confirm, context.getString(R.string.common_add));
            } else {
                holder.setText(R.id.btn_confirm, context.getString(R.string.common_modify));
            }
        }

        holder.setEnabled(R.id.et_title, position == selectedPosition)
                .setText(R.id.et_title, companyInfo.getAlias());
        // The raw alias is stored in tv_title's tag, so it can be read back from the view without
        // the data item.
        baseViewHolder.getView(R.id.tv_title).setTag(companyInfo.getAlias());

        TextView button = baseViewHolder.getView(R.id.btn_confirm);
        // Both branches set text color, background and selected state, because a recycled view may
        // still carry the other row's style.
        if (position == selectedPosition) {
            button.setTextColor(context.getColorStateList(R.color.btn_light_selector));
            button.setBackgroundResource(R.drawable.bg_rect_color_pink_with_corner_4_shape);
            button.setSelected(true);
        } else {
            button.setTextColor(context.getColorStateList(R.color.btn_dark_selector));
            button.setBackgroundResource(R.drawable.bg_rect_color_yellow_with_corner_4_shape);
            button.setSelected(false);
        }

        // Recycled views keep the previous watcher in their tag; detach it before binding a new one
        EditText editText = baseViewHolder.getView(R.id.et_title);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Focus is requested only for the row in edit mode.
        if (position == selectedPosition) {
            editText.requestFocus();
        }
        // The new watcher is added after the field's text was set, so that setText does not reach
        // it. Keeping it in the tag lets the next bind of this view detach it.
        TitleTextWatcher textWatcher = new TitleTextWatcher(this, editText, position);
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);

        CommonUtils.loadImageWithOptionalPrefix(companyInfo.getLogo(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_head), true);
    }
}
