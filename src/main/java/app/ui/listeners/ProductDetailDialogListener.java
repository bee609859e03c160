/*
 * Holds the product detail activity for the edit-product dialog's listener interface and adds no
 * methods of its own.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.component.EditProductDialog;

public class ProductDetailDialogListener implements EditProductDialog.EditProductListener {

    public final ProductDetailActivity activity;

    public ProductDetailDialogListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

}
