/*
 * Turns the OkHttp reply to a product comment post into one of two UI tasks on the
 * CommentReplyActivity held in holder.view. A body whose JSON code equals
 * HttpURLConnection.HTTP_OK (200) is shown through PublishSuccessTask. Every other outcome,
 * whether another code, an exception while reading or parsing, or onFailure, runs PublishFailTask,
 * always posted with runOnUiThread.
 */
package app.presenter;

import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.ui.listeners.PublishFailTask;
import app.ui.listeners.PublishSuccessTask;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CommentReplyCallback2 implements Callback {

    public final CommentReplyHolder holder;
    public final int productId;

    public CommentReplyCallback2(CommentReplyHolder holder, int productId) {
        this.holder = holder;
        this.productId = productId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String json = response.body().string();
            CommentReplyProductRespond respond = new Gson().fromJson(json, CommentReplyProductRespond.class);
            if (respond.getCode() == HttpURLConnection.HTTP_OK) {
                // The constructor's productId overwrites whatever the parsed reply holds, so the
                // success task sees the product this callback was made for.
                respond.setProductId(productId);
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new PublishSuccessTask(activity, respond));
            } else {
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new PublishFailTask(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommentReplyActivity activity = (CommentReplyActivity) holder.view;
            activity.runOnUiThread(new PublishFailTask(activity));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        CommentReplyActivity activity = (CommentReplyActivity) holder.view;
        activity.runOnUiThread(new PublishFailTask(activity));
    }
}
