/*
 * Handles the OkHttp reply to a new comment. A code-200 reply is parsed into a
 * CommentFirstLevelBean and given the poster's name and avatar fields. Any other reply shows the
 * server's msg, or a generic network error text if there is none.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentReplyResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;

/**
 * A new comment on the product: it is shown at the top of the list.
 */
public class ProductCommentCallback implements okhttp3.Callback {

    public final CommentListPresenter presenter;

    public ProductCommentCallback(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // string() reads the whole body. It runs before the attach check, so the body is consumed
        // even when the result is then discarded.
        String result = response.body().string();
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success needs a code key equal to 200. Any other code falls through to the msg
            // branch: for example, code 500 with msg x shows x.
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                CommentReplyResponse model = new Gson().fromJson(jsonObject.getString("data"), CommentReplyResponse.class);
                // The comment model is converted to CommentFirstLevelBean. The member name, header
                // image and head code sit outside that model on the response, so they are copied
                // in afterwards.
                CommentFirstLevelBean bean = CommonUtils.convertType(model.getCommentModel(), CommentFirstLevelBean.class);
                bean.setMemberName(model.getMemberName());
                bean.setMemberHeaderImg(model.getMemberHeaderImg());
                bean.setMemberHeadCode(model.getMemberHeadCode());
                presenter.getView().showCommentLiked(bean);
            } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                presenter.getView().showCommentMessage(jsonObject.getString("msg"));
            } else {
                presenter.getView().showCommentMessage(presenter.context.getResources().getString(R.string.network_error));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a code-200 reply with no data key, ends here and shows the
            // generic network error text.
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showCommentMessage(presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Transport failures get the same generic text as unparseable replies.
        if (presenter.isViewAttached()) {
            presenter.getView().showCommentMessage(presenter.context.getResources().getString(R.string.network_error));
        }
    }
}
