/*
 * Handles the OkHttp reply to a comment-reply request for one product. The body is read as JSON
 * into CommentReplyProductRespond. A code of 200 tags the reply with productId and runs
 * PublishReplyTask on the activity's UI thread. Any other code, an exception while reading or
 * parsing, or a transport failure runs CommentReplyFailTask instead. holder.view must be a
 * CommentReplyActivity, since every path casts it.
 */
package app.presenter;

import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.ui.listeners.CommentReplyFailTask;
import app.ui.listeners.PublishReplyTask;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CommentReplyAltCallback implements Callback {

    public final CommentReplyHolder holder;
    public final int productId;

    public CommentReplyAltCallback(CommentReplyHolder holder, int productId) {
        this.holder = holder;
        this.productId = productId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String json = response.body().string();
            CommentReplyProductRespond respond = new Gson().fromJson(json, CommentReplyProductRespond.class);
            // The check is on the JSON code member, not the HTTP status: an HTTP 200 reply whose
            // body says {"code":500} still takes the fail path.
            if (respond.getCode() == HttpURLConnection.HTTP_OK) {
                respond.setProductId(productId);
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new PublishReplyTask(activity, respond));
            } else {
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new CommentReplyFailTask(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommentReplyActivity activity = (CommentReplyActivity) holder.view;
            activity.runOnUiThread(new CommentReplyFailTask(activity));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        CommentReplyActivity activity = (CommentReplyActivity) holder.view;
        activity.runOnUiThread(new CommentReplyFailTask(activity));
    }
}
