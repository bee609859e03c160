/*
 * Binds spinner dialog options into centred title rows of a fixed width, colouring the selected
 * option differently from the rest. The context and width come from the constructor and are read
 * on every bind.
 */
package com.pelvavik.baogu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SpinnerData;

public class MySpinnerDialogAdapter extends BaseQuickAdapter<SpinnerData, BaseViewHolder> {
    public Context context;
    public int itemWidth;

    public MySpinnerDialogAdapter(Context context, int itemWidth) {
        super(R.layout.item_spinner_dialog);
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SpinnerData item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // If the layout has no tv_title view, the row is left unbound. The option's value is
        // stored as the view's tag, where code holding the view can read it back. The layout
        // params fix each title at itemWidth pixels wide, with the height wrapping its text.
        if (tvTitle != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setText(item.getText());

            tvTitle.setTag(item.getValue());
            tvTitle.setTextColor(context.getResources().getColor(item.isSelected() ? R.color.colorFDC10A : R.color.color495D70));

            tvTitle.setLayoutParams(layoutParams);
        }
    }
}
