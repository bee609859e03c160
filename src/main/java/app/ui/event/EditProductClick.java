/*
 * Opens EditProductActivity for the product shown in the host activity. It passes the product and,
 * when stock data is loaded, the company head, then closes the edit menu.
 */
package app.ui.event;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.EditProductActivity;
import com.pelvavik.baogu.component.EditProductDialog;
import com.pelvavik.baogu.entity.StockInProductDetail;

import app.ui.listeners.ProductDetailDialogListener;

public class EditProductClick implements View.OnClickListener {
    public final EditProductDialog editProductDialog;

    public EditProductClick(EditProductDialog editProductDialog) {
        this.editProductDialog = editProductDialog;
    }

    @Override
    public void onClick(View v) {
        ProductDetailDialogListener listener = (ProductDetailDialogListener) editProductDialog.listener;
        Intent intent = new Intent(listener.activity.context, EditProductActivity.class);
        intent.putExtra("productDetail", listener.activity.productDetail);
        StockInProductDetail stockDetail = listener.activity.stockDetail;
        if (stockDetail != null) {
            // With no stockDetail, the companyHead extra is simply absent.
            intent.putExtra("companyHead", stockDetail.getHead());
        }
        // Request code 100 is the code the activity's onActivityResult receives when editing
        // returns.
        listener.activity.startActivityForResult(intent, 100);
        listener.activity.editProductDialog.dismiss();
    }
}
