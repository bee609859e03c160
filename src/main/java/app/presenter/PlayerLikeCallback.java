/*
 * Handles a like-toggle response for a comment. On code 200 it builds a PlayerLikeComment from the
 * stored comment id and the response's money value and passes it to the view's unlike handler. A
 * non-200 code or a failed call asks the view to refresh its comments instead.
 */
package app.presenter;

import com.pelvavik.baogu.respondBeans.PlayerLikeComment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerLikeCallback implements Callback {

    public final CommentDetailPresenter presenter;
    /**
     * Copied into the result, which ties the response to the comment that was requested.
     */
    public final String commentId;

    public PlayerLikeCallback(CommentDetailPresenter presenter, String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String jsonString = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                PlayerLikeComment likeResult = new PlayerLikeComment();
                likeResult.setCommentId(commentId);
                // money is read from the top level of the JSON, not from a data object; a missing
                // key throws and is only printed, so no view call happens.
                double money = jsonObject.getDouble("money");
                likeResult.setMoney(money);
                presenter.getView().showUnlikeResult(likeResult);
            } else {
                presenter.getView().showCommentsRefreshed();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.getView().showCommentsRefreshed();
    }
}
