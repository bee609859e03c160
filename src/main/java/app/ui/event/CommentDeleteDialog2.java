/*
 * Shows a centred confirmation box for deleting a comment, then acts on the owning dialog it
 * reaches through the callback. onCreate reads the message from the arguments, onCreateView binds
 * that message and the two buttons, and onStart styles the window. Cancel closes this box and the
 * owning dialog. Confirm closes both and, when the owning dialog sits in a CommentDetailActivity,
 * posts the comment's id to the delete endpoint so that the activity's presenter handles the
 * reply.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

import app.network.ResponseHandler;
import app.presenter.CommentListPresenter;
import app.presenter.StatusCallback;
import app.util.CommonUtils;

import java.util.ArrayList;

public class CommentDeleteDialog2 extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    public TextView contentView;

    public String content;

    /**
     * Must be set before a button is pressed, and it must be a CommentDeleteCallbackImpl because
     * onClick casts it; while it is null, both buttons do nothing, not even close the box.
     */
    public CommentDeleteCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "content" key leaves content null, and onCreateView then keeps the
            // layout's own text.
            content = bundle.getString("content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog and its window exist by onStart. The
        // transparent background lets the layout's own shape show, the width is a fixed dimension,
        // and the height follows the content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.DialogBottomAnimation;
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_250);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_tips_extra, container, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (callback == null)
                    return;
                dismiss();
                ((CommentDeleteCallbackImpl) callback).outer.dialog.dismiss();
                break;
            case R.id.btn_confirm:
                if (callback == null)
                    return;
                // This box closes first. The owning dialog stays reachable through the callback
                // and is closed at the end of the branch.
                dismiss();
                CommentDeleteCallbackImpl deleteCallback = (CommentDeleteCallbackImpl) callback;
                // Only a CommentDetailActivity host gets the delete request; with any other host,
                // the owning dialog is just closed and nothing is sent.
                if (deleteCallback.outer.dialog.getActivity() instanceof CommentDetailActivity) {
                    CommentListPresenter presenter = (CommentListPresenter) ((CommentDetailActivity) deleteCallback.outer.dialog.getActivity()).presenter;
                    String commentId = deleteCallback.outer.dialog.commentId;
                    StatusCallback statusCallback = new StatusCallback(presenter);
                    // form-encode the field name and value
                    // The response goes to the presenter through a ResponseHandler that carries
                    // the StatusCallback.
                    CommonUtils.post("http://rest.app.example/api/product/rest/comment/delComment",
                            new okhttp3.FormBody.Builder().add("commentId", commentId).build(),
                            new ResponseHandler(presenter, statusCallback));
                }
                // Runs whether or not the request was sent, after the host activity and commentId
                // have already been read from the owning dialog.
                deleteCallback.outer.dialog.dismiss();
                break;
        }
    }

    public interface CommentDeleteCallback {
    }
}
