/*
 * Turns the server's JSON reply to a posted comment reply into a new reply on the first-level
 * comment and tells the view. On code 200 it decodes "data" with Gson into a CommentReplyResponse,
 * copies its comment model into a CommentSecondLevelBean, and adds the author's name, header image
 * and head code. Any other code shows the server's "msg", or the network error text. Results reach
 * the view from the thread OkHttp calls back on, because nothing here posts to the UI thread.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentReplyResponse;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.CommonUtils;

public class ReplyCommentCallback implements okhttp3.Callback {

    public final CommentListPresenter presenter;
    public final CommentFirstLevelBean comment;

    public ReplyCommentCallback(CommentListPresenter presenter, CommentFirstLevelBean comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // When "code" is missing, this takes the else branch and does not throw, so the reply
            // falls back to the message path.
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                String data = jsonObject.getString("data");
                CommentReplyResponse model = new com.google.gson.Gson().fromJson(data, CommentReplyResponse.class);
                CommentSecondLevelBean bean = CommonUtils.convertType(model.getCommentModel(), CommentSecondLevelBean.class);
                bean.setMemberName(model.getMemberName());
                bean.setMemberHeaderImg(model.getMemberHeaderImg());
                bean.setMemberHeadCode(model.getMemberHeadCode());
                // The list is created on first use, so the first reply to a comment with no
                // replies can still be inserted.
                if (comment.getSubComments() == null) {
                    comment.setSubComments(new ArrayList<CommentSecondLevelBean>());
                }
                // Index 0 puts the newest reply first, so replies [a, b] become [new, a, b]; the
                // same comment object is then passed to the view.
                comment.getSubComments().add(0, bean);
                presenter.getView().showCommentReplied(comment);
            } else {
                String msg;
                // An absent or empty "msg" falls back to the localized network error string.
                if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                    msg = jsonObject.getString("msg");
                } else {
                    msg = presenter.context.getResources().getString(R.string.network_error);
                }
                presenter.getView().showCommentMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.getView().showCommentMessage(presenter.context.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().showCommentMessage(presenter.context.getResources().getString(R.string.network_error));
    }

}
