/*
 * Handles a tap on a spinner row: the tapped row becomes the only selected item and the list
 * redraws. When a selection listener is set, the owning MySpinnerTextView shows the item, closes
 * its popup and notifies its own listener.
 */
package app.ui.event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.entity.SpinnerData;

public class SpinnerItemClickListener implements OnItemClickListener {
    public final SpinnerDialogFragment dialog;

    public SpinnerItemClickListener(SpinnerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpinnerData item = null;

        // 改变选项
        for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
            // Every adapter row is visited so the previously selected one is cleared; item keeps
            // the row at the tapped position.
            SpinnerData adapterItem = dialog.adapter.getItem(i);
            if (i == position) item = adapterItem;
            if (adapterItem != null) adapterItem.setSelected(i == position);
        }
        // A full refresh, because both the old and the new selected rows change.
        dialog.adapter.notifyDataSetChanged();

        // 回调监听
        if (dialog.selectionListener != null) {
            // The cast requires selectionListener to be a MySpinnerTextView.SpinnerSelectionListener;
            // its spinner is the one whose text and tag are updated.
            MySpinnerTextView spinnerView = ((MySpinnerTextView.SpinnerSelectionListener) dialog.selectionListener).spinner;
            // The item's text is shown and its value is stored as the view tag, where callers can
            // read it with getTag().
            spinnerView.setText(item.getText());
            spinnerView.setTag(item.getValue());
            spinnerView.popupFragment.dismiss();
            // The popup is already dismissed when the item listener runs.
            if (spinnerView.itemSelectedListener != null) {
                spinnerView.itemSelectedListener.onItemSelected(item);
            }
        }
    }
}
