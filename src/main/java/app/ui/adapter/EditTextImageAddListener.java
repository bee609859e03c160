/*
 * Inserts a new text item after the tapped image item in the EditTextAndImageAdapter, then hides
 * the fill view in this row's holder.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;

public class EditTextImageAddListener implements View.OnClickListener {

    public final EditTextAndImageAdapter adapter;
    public final EditTextImageBean bean;
    public final BaseViewHolder holder;

    public EditTextImageAddListener(EditTextAndImageAdapter adapter, EditTextImageBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position;
        // For example, a bean at index 1 of 4 gives position 1, so the insert goes at 2. For the
        // last bean the position becomes the list size, so with 3 items addTextItem receives 4.
        if (adapter.getData().indexOf(bean) < adapter.getData().size() - 1) {
            position = adapter.getData().indexOf(bean);
        } else {
            position = adapter.getData().size();
        }

        EditTextAndImageAdapter.addTextItem(adapter, position + 1);
        holder.setGone(R.id.iv_fill_view, true);
    }
}
