/*
 * Main page inside ProductMoreDialog with two buttons. The function button deletes the product for
 * owners or opens ProductReasonFragment for others; the share button opens
 * ProductMoreFunctionShareFragment. onCreate restores the ids and share data passed by the dialog
 * and decides isOwner, and onClick dispatches by view id. Network calls and page swaps go through
 * the parent ProductMoreDialog, found with getParentFragment, so each action does nothing under
 * another parent.
 */
package app.dialog.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.prodcut.ProductMoreFunctionShareFragment;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.ui.event.IosThemeTipsDialog;
import app.ui.base.BaseFragment;
import app.network.ResponseHandler;
import app.presenter.ProductMorePresenter;
import app.presenter.ProductMoreDeleteCallback;

import okhttp3.FormBody;
import okhttp3.RequestBody;

//产品 流程弹出的 更多按钮弹出的 Fragment
public class ProductMoreFragment extends BaseFragment<ProductMorePresenter> implements View.OnClickListener {
    public String productId;//流程 id
    public String memberId;//流程创建人 id
    public boolean isOwner = false;
    // product share data
    public byte[] thumbData;
    public String thumbUrl;
    public String title;
    public String summary;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            productId = args.getString("productId");
            memberId = args.getString("memberId");

            // 处理 product share data
            thumbData = args.getByteArray("thumbData");
            thumbUrl = args.getString("thumbUrl");
            title = args.getString("title");
            summary = args.getString("summary");

            // Ownership rule: an empty or null memberId counts as owned; otherwise the viewer owns
            // the product only when MyApplication.imageCacheName is non-empty and equal to
            // memberId. For example, memberId "" gives true, and memberId "a" with imageCacheName
            // null gives false; with no arguments at all isOwner stays false.
            isOwner = TextUtils.isEmpty(memberId) || (!TextUtils.isEmpty(MyApplication.imageCacheName) && MyApplication.imageCacheName.equals(memberId));
        }
    }

    @Override
    public ProductMorePresenter createPresenter() {
        // No presenter of its own; deletion uses the parent dialog's presenter.
        return null;
    }

    @Override
    public void initViews(View root) {
        //功能按钮
        TextView functionTextView = root.findViewById(R.id.btn_more);
        // Owners see 删除 (delete); others see 问题反馈 (feedback).
        functionTextView.setText(isOwner ? "删除" : "问题反馈");
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        functionTextView.setOnClickListener(this);

        // 分享
        root.findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_more) {
            //根据 用户id 判断
            if (isOwner) {
                // 提示删除
                IosThemeTipsDialog dialog = IosThemeTipsDialog.newInstance("删除后就不能复原了哦,确定删除吗?");
                // Confirm closes the tips dialog first and then sends the delete; cancel only
                // closes it.
                dialog.callback = new IosThemeTipsDialog.TipsCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();

                        // 执行删除操作
                        if (getParentFragment() instanceof ProductMoreDialog) {
                            // The delete is a form post with a single productId field, and its
                            // result goes to ProductMoreDeleteCallback through ResponseHandler,
                            // both built on the parent dialog's presenter.
                            ProductMorePresenter productMorePresenter = ((ProductMoreDialog) getParentFragment()).presenter;
                            String pid = productId;
                            ProductMoreDeleteCallback listener = new ProductMoreDeleteCallback(productMorePresenter);
                            RequestBody body = new FormBody.Builder()
                                    .add("productId", pid)
                                    .build();
                            CommonUtils.post("http://rest.service.example/api/product/rest/product/delProduct",
                                    body, new ResponseHandler(productMorePresenter, listener));
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                };
                // Shown through this fragment's child fragment manager, so the tips dialog is tied
                // to this page.
                dialog.show(getChildFragmentManager(), IosThemeTipsDialog.class.getSimpleName());
            } else {
                if (getParentFragment() instanceof ProductMoreDialog) {
                    ProductMoreDialog dialog = (ProductMoreDialog) getParentFragment();
                    String pid = this.productId;
                    String mid = this.memberId;

                    Fragment fragment = new ProductReasonFragment();
                    Bundle args = new Bundle();
                    args.putString("productId", pid);
                    args.putString("memberId", mid);
                    fragment.setArguments(args);
                    // showChildFragment replaces this page and pushes the change onto the back
                    // stack, so the reason page's back row returns here.
                    dialog.showChildFragment(fragment);
                }
            }
        } else if (id == R.id.btn_share) {
            // 进入分享页
            if (getParentFragment() instanceof ProductMoreDialog) {
                ProductMoreDialog dialog = (ProductMoreDialog) getParentFragment();
                String pid = this.productId;
                byte[] td = this.thumbData;
                String tu = this.thumbUrl;
                String title = this.title;
                String summary = this.summary;
                // The share page gets the product id and the share data but not memberId.
                Fragment fragment = new ProductMoreFunctionShareFragment();
                Bundle args = new Bundle();
                args.putString("productId", pid);
                args.putByteArray("thumbData", td);
                args.putString("thumbUrl", tu);
                args.putString("title", title);
                args.putString("summary", summary);
                fragment.setArguments(args);
                dialog.showChildFragment(fragment);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_prodcut_more_function_main, container, false);
    }
}
