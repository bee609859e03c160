/*
 * Bottom dialog offering one action on a comment. newInstance packs the product, comment and
 * member ids into arguments, and onCreate reads them back and sets isOwner. initViews then labels
 * the single button from that flag: owners get a delete confirmation shown as a child of this
 * dialog, others get ReasonFragment swapped into fl_content. ReasonFragment's listener later
 * reaches back to this dialog's presenter and dismiss. onStart restyles the window each time the
 * dialog starts, and showFlag shows presenter failures as a toast.
 */
package app.dialog.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.event.CommentDeleteDialog2;
import app.mvp.base.BaseDialogFragment;
import app.presenter.CommentMorePresenter;
import app.view.callback.CommentMoreView;

/**
 * 评论更多对话框
 */
public class CommentMoreDialog extends BaseDialogFragment<CommentMorePresenter> implements CommentMoreView {

    public String productId;//评论所属的流程id
    public String commentId;//评论 id
    public String memberId;//评论人id
    /**
     * Kept as a field so the click listener can hide the button row when the report path starts.
     */
    public LinearLayout functionLayout;
    /**
     * Stays false when arguments are missing or memberId is empty, so such dialogs offer reporting
     * instead of deletion.
     */
    public boolean isOwner = false;

    /**
     * The ids travel in a Bundle so they survive the framework recreating the fragment; onCreate
     * reads the same three keys, so the key strings on both sides must match.
     */
    public static CommentMoreDialog newInstance(String productId, String commentId, String memberId) {
        CommentMoreDialog dialog = new CommentMoreDialog();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("commentId", commentId);
        args.putString("memberId", memberId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            productId = args.getString("productId");
            commentId = args.getString("commentId");
            memberId = args.getString("memberId");
        }

        // TextUtils.isEmpty guards the equals call, so a null memberId gives false instead of
        // throwing; only a memberId equal to MyApplication.imageCacheName makes isOwner true.
        isOwner = !TextUtils.isEmpty(memberId) && memberId.equals(MyApplication.imageCacheName);
    }

    @Override
    public CommentMorePresenter createPresenter() {
        // Built against the host activity; ReasonClickListener takes this presenter from the
        // dialog to send the report.
        return new CommentMorePresenter(getActivity());
    }

    @Override
    public void initViews(View root) {
        //功能按钮
        TextView functionTextView = root.findViewById(R.id.tv_function);
        // Owners see 删除 (delete), everyone else sees 举报 (report).
        functionTextView.setText(isOwner ? "删除" : "举报");

        functionLayout = root.findViewById(R.id.lin_function);
        functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提示删除，或者选择举报理由
                if (isOwner) {
                    CommentDeleteDialog2 dialog = new CommentDeleteDialog2();
                    Bundle args = new Bundle();
                    args.putString("content", "删除后就不能复原了哦，确定删除吗？");
                    dialog.setArguments(args);
                    // The confirmation gets a callback built around this dialog instance and is
                    // shown through the child fragment manager, so it lives inside this dialog.
                    dialog.callback = new app.ui.event.CommentDeleteCallbackImpl(CommentMoreDialog.this);
                    dialog.show(getChildFragmentManager(), CommentDeleteDialog2.class.getSimpleName());
                } else {
                    // The button row is hidden as soon as the report path starts.
                    functionLayout.setVisibility(View.GONE);

                    // The ids go to ReasonFragment as arguments rather than fields, so its
                    // onCreate can restore them after recreation.
                    String commentId = CommentMoreDialog.this.commentId;
                    String productId = CommentMoreDialog.this.productId;
                    Fragment fragment = new ReasonFragment();// 举报理由
                    Bundle args = new Bundle();
                    args.putString("commentId", commentId);
                    args.putString("productId", productId);
                    fragment.setArguments(args);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // The same pair is used for enter/exit and for pop enter/pop exit, so going
                    // back replays the same slide.
                    transaction.setCustomAnimations(R.anim.anim_left_in, R.anim.anim_left_out
                            , R.anim.anim_left_in, R.anim.anim_left_out);
                    transaction.replace(R.id.fl_content, fragment, null);
                    // 加入回退栈
                    transaction.addToBackStack("");
                    // commitAllowingStateLoss lets the swap go through even after state has been
                    // saved, at the cost of losing it if the activity is then recreated.
                    transaction.commitAllowingStateLoss();
                }
            }
        });

        root.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comments_function, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and getWindow can both be null, so each is checked before any styling.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景为透明
                window.setBackgroundDrawableResource(android.R.color.transparent);

                // The window's own params are edited and written back by setAttributes at the end.
                // Width comes from MyApplication.cacheSize: a value of 1080 gives Math.round(1080
                // * 0.9f) = 972 pixels.
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.DialogBottomAnimation;

                // 设置宽度，这里宽度为屏幕宽度的 90%
                params.width = Math.round(MyApplication.cacheSize * 0.9f);
                // 设置高度，这里高度自适应
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置重心为底部
                params.gravity = Gravity.BOTTOM;
                // 设置距离底部的距离
                params.y = getResources().getDimensionPixelOffset(R.dimen.dp_10);

                params.dimAmount = 0f; // 不显示黑色背景

                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                // 应用属性
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void showFlag(boolean isSuccessful, String message) {
        // Only failures are reported; a successful result shows nothing here.
        if (!isSuccessful) {
            ToastUtils.show(message);
        }
    }
}
