/*
 * Swaps the product edit menu for a delete confirmation: it closes the activity's edit dialog and
 * opens a YellowStrokeDialog whose confirm listener, a ProductDeleteDialogListener built with the
 * activity, handles what follows.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.component.EditProductDialog;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import app.ui.listeners.ProductDeleteDialogListener;
import app.ui.listeners.ProductDetailDialogListener;

public class DeleteProductClick implements View.OnClickListener {
    public final EditProductDialog editProductDialog;

    public DeleteProductClick(EditProductDialog editProductDialog) {
        this.editProductDialog = editProductDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's listener must be a ProductDetailDialogListener, since it is the path to the
        // host activity; any other listener type throws ClassCastException.
        ProductDetailDialogListener listener = (ProductDetailDialogListener) editProductDialog.listener;
        listener.activity.editProductDialog.dismiss();
        ProductDetailActivity activity = listener.activity;
        YellowStrokeDialog dialog = new YellowStrokeDialog(activity.context);
        dialog.titleText.setText("\u786e\u8ba4\u5220\u9664\u4ea7\u54c1\u5417\uff1f");
        dialog.confirmText.setText("\u786e\u5b9a");
        dialog.cancelText.setText("\u53d6\u6d88");
        // Only confirm gets a listener here; nothing is attached to cancel.
        dialog.confirmListener = new ProductDeleteDialogListener(activity);
        dialog.show();
    }
}
