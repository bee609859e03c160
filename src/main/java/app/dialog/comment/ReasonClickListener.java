/*
 * Handles a tap in the report-reason list. When the reason fragment sits inside a
 * CommentMoreDialog, it builds a CommentFeedbackInfo from the tapped position and the fragment's
 * ids. It posts that as JSON through the dialog's presenter, thanks the user and dismisses the
 * dialog.
 */
package app.dialog.comment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.CommentFeedbackInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.json.JsonUtils;
import app.network.ResponseHandler;
import app.presenter.CommentReportCallback;
import app.presenter.CommentMorePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReasonClickListener implements OnItemClickListener {

    public final ReasonFragment reasonFragment;

    public ReasonClickListener(ReasonFragment fragment) {
        this.reasonFragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any other parent makes the tap do nothing, since both the presenter and dismiss come
        // from the dialog.
        if (reasonFragment.getParentFragment() instanceof CommentMoreDialog) {
            CommentMoreDialog dialog = (CommentMoreDialog) reasonFragment.getParentFragment();

            //执行举报操作
            CommentFeedbackInfo ci = new CommentFeedbackInfo();
            // Reason ids are one-based: position 0, the first string in the list, is sent as 1.
            ci.setContendId(position + 1);
            ci.setMemberId(MyApplication.imageCacheName);
            ci.setCommentId(reasonFragment.commentId);
            ci.setProductId(reasonFragment.productId);

            CommentMorePresenter commentMorePresenter = dialog.presenter;
            CommentReportCallback callback = new CommentReportCallback(commentMorePresenter);
            String json = JsonUtils.getInstance().toJson(ci);
            CommonUtils.post("http://rest.service.example/api/product/rest/comment/tipOffComment",
                    RequestBody.create(json, MediaType.get("application/json; charset=utf-8")),
                    new ResponseHandler(commentMorePresenter, callback));

            // The toast and dismiss follow the post call rather than sitting in
            // CommentReportCallback, so they do not depend on the request's outcome.
            ToastUtils.show("非常感谢您的反馈，我们会尽快处理");
            dialog.dismiss();
        }
    }
}
