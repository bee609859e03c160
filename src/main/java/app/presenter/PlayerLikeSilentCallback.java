/*
 * Handles a like response for a comment. On code 200 it builds a PlayerLikeComment from the stored
 * comment id and the top-level money value and hands it to showLikeResult; any other code asks the
 * view to offer a retry.
 */
package app.presenter;

import com.pelvavik.baogu.respondBeans.PlayerLikeComment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerLikeSilentCallback implements Callback {

    public final CommentDetailPresenter presenter;
    public final String commentId;

    public PlayerLikeSilentCallback(CommentDetailPresenter presenter, String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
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
                double money = jsonObject.getDouble("money");
                likeResult.setMoney(money);
                presenter.getView().showLikeResult(likeResult);
            } else {
                presenter.getView().showRetry();
            }
        } catch (JSONException e) {
            // JSON errors, including a missing money key on success, are printed only.
            e.printStackTrace();
        }

    }
}
