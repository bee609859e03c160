/*
 * Receives the comment reply response and maps the whole JSON body to a CommentDetailRespond with
 * Gson. The result is shown only when code is 200. Every other outcome falls back to the view's
 * empty state: a non-200 code, malformed JSON or a failed call. View calls go through getView()
 * with no attachment check.
 */
package app.presenter;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;
import com.pelvavik.baogu.respondBeans.CommentDetailRespond;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyCallback implements Callback {
    public final CommentDetailPresenter presenter;

    public CommentReplyCallback(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String jsonString = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonString);
            Gson gson = new Gson();
            // The bean is decoded before the code is checked, so it is built even for error
            // responses but used only on 200.
            CommentDetailRespond commentDetail = gson.fromJson(jsonObject.toString(), CommentDetailRespond.class);
            // Logs the full response JSON at debug level.
            Logger.d("getCommentReplyInfo.json:" + jsonObject.toString());
            // getInt throws JSONException when "code" is absent; the catch below then prints it
            // and shows the empty state.
            if (jsonObject.getInt("code") == 200) {
                presenter.getView().showCommentDetail(commentDetail);
            } else {
                presenter.getView().showCommentsEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.getView().showCommentsEmpty();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.d("getCommentReplyInfo.onFailure:" + e.getMessage());
        // The failure message is logged, and the view shows its empty state rather than an error
        // text.
        presenter.getView().showCommentsEmpty();
    }
}
