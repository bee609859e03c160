/*
 * Closes the product edit menu by reaching it through the dialog's listener, which must be a
 * ProductDetailDialogListener, and then through its host activity's editProductDialog field.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.EditProductDialog;

import app.ui.listeners.ProductDetailDialogListener;

public class EditProductDismissClick implements View.OnClickListener {
    public final EditProductDialog editProductDialog;

    public EditProductDismissClick(EditProductDialog editProductDialog1) {
        editProductDialog = editProductDialog1;
    }

    @Override
    public void onClick(View v) {
        ((ProductDetailDialogListener)editProductDialog.listener).activity.editProductDialog.dismiss();
    }
}
