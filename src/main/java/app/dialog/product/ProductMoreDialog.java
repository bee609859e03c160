/*
 * Bottom dialog for the more actions on a product, opened in one of two modes. newInstance packs
 * ids, the collection flag and share data into arguments, and onCreate restores them. initViews
 * then either embeds ProductMoreFragment in fl_content with the same data, or, for the collection
 * entry, shows a single cancel-collection row. Child pages reach back through getParentFragment to
 * use this dialog's presenter and showChildFragment. toggleDialog receives the delete result and
 * reports success through ProductCallback before dismissing.
 */
package app.dialog.product;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;

import app.mvp.base.BaseDialogFragment;
import app.presenter.ProductMorePresenter;
import app.presenter.SimpleStatusCallback;
import app.view.callback.ToggleDialogView;

//产品 流程更多按钮弹出的 弹出BottomDialog
public class ProductMoreDialog extends BaseDialogFragment<ProductMorePresenter> implements ToggleDialogView {
    /**
     * Log tag used by toggleLoading.
     */
    public static final String TAG = ProductMoreDialog.class.getSimpleName();

    public String productId;//流程 id
    public String memberId;//流程创建人 id
    /**
     * Chooses the mode in initViews: true shows only the cancel-collection row, false shows the
     * full function page.
     */
    public boolean isForCollection = false;
    // product share data
    public byte[] thumbData;
    public String thumbUrl;
    public String title;
    public String summary;
    /**
     * Set by the host after construction, not through arguments, so it is null after the framework
     * recreates the dialog unless set again; every use checks for null.
     */
    public ProductCallback callback;

    /**
     * Reference to the embedded function page, set only in the non-collection mode.
     */
    public ProductMoreFragment productMoreFragment;

    @Override
    public void toggleDialog(boolean isSuccessful, String message, String... args) {
        // On success the host is told through callback before the dialog closes; on failure the
        // dialog stays open and shows the message.
        if (isSuccessful) {
            ToastUtils.show(R.string.common_delete_successful);
            if (callback != null) {
                callback.onDeleted();
            }
            // 关闭更多对话框
            dismiss();
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public ProductMorePresenter createPresenter() {
        return new ProductMorePresenter(getActivity());
    }

    /**
     * All seven values go into arguments so onCreate can restore them, including the thumbnail
     * bytes, which add to the saved argument size.
     */
    public static ProductMoreDialog newInstance(String productId, String memberId, boolean isForCollection, byte[] thumbData, String thumbUrl, String title, String summary) {
        ProductMoreDialog dialog = new ProductMoreDialog();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("memberId", memberId);
        args.putBoolean("isForCollection", isForCollection);
        args.putByteArray("thumbData", thumbData);
        args.putString("thumbUrl", thumbUrl);
        args.putString("title", title);
        args.putString("summary", summary);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            productId = args.getString("productId");
            memberId = args.getString("memberId");
            // Defaults to false when the key is absent, which selects the full function page.
            isForCollection = args.getBoolean("isForCollection", false);

            thumbData = args.getByteArray("thumbData");
            thumbUrl = args.getString("thumbUrl");
            title = args.getString("title");
            summary = args.getString("summary");
        }
    }

    @Override
    public void initViews(View root) {
        // 非收藏入口显示更多功能页，收藏入口显示“取消收藏”
        if (!isForCollection) {

            // 嵌入子 Fragment
            ProductMoreFragment fragment = new ProductMoreFragment();
            Bundle args = new Bundle();
            args.putString("productId", this.productId);
            args.putString("memberId", this.memberId);
            args.putByteArray("thumbData", this.thumbData);
            args.putString("thumbUrl", this.thumbUrl);
            args.putString("title", this.title);
            args.putString("summary", this.summary);
            fragment.setArguments(args);
            productMoreFragment = fragment;

            // Goes through showChildFragment, so even this first page is added to the back stack.
            showChildFragment(fragment);
        } else {
            LinearLayout collectLayout = root.findViewById(R.id.lin_collect);
            collectLayout.setVisibility(View.VISIBLE);

            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductMorePresenter productMorePresenter = ProductMoreDialog.this.presenter;
                    String pid = ProductMoreDialog.this.productId;
                    // The value 2 goes to the repository as the string "2" and to the host
                    // callback as the int 2.
                    productMorePresenter.gameRepo.collectProduct(productMorePresenter, new SimpleStatusCallback(productMorePresenter), pid, String.valueOf(2));

                    // 通知取消收藏
                    if (callback != null) {
                        callback.onCollectChanged(2);
                    }

                    // The success toast and dismiss follow the repository call directly rather
                    // than SimpleStatusCallback, so they do not depend on its result.
                    ToastUtils.show(R.string.common_cancel_collection_successful);
                    ProductMoreDialog.this.dismiss();
                }
            });
        }

        root.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shared by this dialog and its child pages to swap the page in fl_content. The enter and pop
     * animations are the same, so going back replays the slide. Each swap is pushed onto the back
     * stack, so popBackStack returns to the previous page. commitAllowingStateLoss means a commit
     * after state saving does not throw.
     */
    public void showChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_left_in, R.anim.anim_left_out
                , R.anim.anim_left_in, R.anim.anim_left_out);
        // replace removes whatever page is in fl_content before adding the new one.
        transaction.replace(R.id.fl_content, fragment, null);
        // 加入回退栈
        transaction.addToBackStack("");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_more_function, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling runs on every start and is skipped when there is no dialog or window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景为透明
                window.setBackgroundDrawableResource(android.R.color.transparent);

                // Unlike the comment dialog, the width fills the parent and no bottom offset or
                // dim settings are applied.
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.DialogBottomAnimation;

                // 设置宽度，这里宽度为全屏
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // 设置高度，这里高度自适应
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置重心为底部
                params.gravity = Gravity.BOTTOM;

                // 应用属性
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void toggleLoading(boolean b, String message, String... args) {
        // Only logs the flag; the message and extra args are ignored.
        Log.e(TAG, "isSuccessful=" + b);
    }

    @Override
    public void toggleProgress(boolean isSuccessful, String message, String... args) {

    }

    /**
     * Implemented by the host: onDeleted after a successful delete, and onCollectChanged(2) after
     * the cancel-collection tap.
     */
    public interface ProductCallback {
        void onDeleted();
        void onCollectChanged(int type);
    }
}
