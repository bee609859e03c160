/*
 * Handles a tap in the product feedback list. When the fragment's parent is a ProductMoreDialog,
 * it builds a ProductFeedbackInfo from the tapped position, MyApplication.imageCacheName and the
 * product id. It posts that as JSON through the dialog's presenter, with ProductReportCallback
 * taking the response, then thanks the user and closes the dialog.
 */
package app.dialog.product;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.ProductFeedbackInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.json.JsonUtils;
import app.network.ResponseHandler;
import app.presenter.ProductMorePresenter;
import app.presenter.ProductReportCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductReasonClickListener implements OnItemClickListener {

    public final ProductReasonFragment productFragment;

    public ProductReasonClickListener(ProductReasonFragment fragment) {
        this.productFragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With any other parent the tap is ignored.
        if (productFragment.getParentFragment() instanceof ProductMoreDialog) {
            ProductMoreDialog dialog = (ProductMoreDialog) productFragment.getParentFragment();

            //执行举报操作
            ProductFeedbackInfo pi = new ProductFeedbackInfo();
            // One-based reason id: the third row, position 2, is sent as 3.
            pi.setContendId(position + 1);
            pi.setMemberId(MyApplication.imageCacheName);
            pi.setProductId(productFragment.productId);

            ProductMorePresenter productMorePresenter = dialog.presenter;
            ProductReportCallback callback = new ProductReportCallback(productMorePresenter);
            // Serialized with the shared JsonUtils instance and posted with a UTF-8 JSON media
            // type.
            String json = JsonUtils.getInstance().toJson(pi);
            CommonUtils.post("http://rest.service.example/api/product/rest/comment/tipOffComment",
                    RequestBody.create(json, MediaType.get("application/json; charset=utf-8")),
                    new ResponseHandler(productMorePresenter, callback));

            // The toast and dismiss follow the post call rather than its callback, so they do not
            // depend on the outcome.
            ToastUtils.show("非常感谢您的反馈，我们会尽快处理");
            dialog.dismiss();
        }
    }
}
