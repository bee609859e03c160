/*
 * Connects the product detail screen's confirm dialog to the delete request. Cancel does nothing.
 * Confirm posts the player id from activity.tagApi and the current product id as a form, and lets
 * ProductDeleteCallback, built with the same api object and the activity's handler, handle the
 * reply.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import api.player.TagApi;
import api.player.ProductDeleteCallback;
import app.util.CommonUtils;

public class ProductDeleteDialogListener implements YellowStrokeDialog.ConfirmListener {

    public final ProductDetailActivity activity;

    public ProductDeleteDialogListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        TagApi presenter = activity.tagApi;
        int productId = activity.productId;
        Handler handler = activity.handler;
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        CommonUtils.post("http://api.service-host.example/service/player/deleteProduct",
                formBuilder.add("playerId", presenter.playerId).add("productId", String.valueOf(productId)).build(),
                new ProductDeleteCallback(presenter, handler));
    }

}
