/*
 * An OkHttp callback that turns the reply to a publish request into a task run on the UI thread of
 * the CommentReplyActivity held by the presenter. It covers both the network failure path and the
 * parsed-reply path.
 */
package app.client.core.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.IOException;

import app.presenter.CommentReplyHolder;
import app.ui.listeners.PublishFailTask;
import app.ui.listeners.PublishReplyTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply to publishing a comment on a product: code 200 runs PublishReplyTask on the screen, anything else PublishFailTask.
 */
public class CommentCallback implements Callback {
    public final CommentReplyHolder presenter;
    public final int productId;

    public CommentCallback(CommentReplyHolder presenter, int productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // presenter.view must be a CommentReplyActivity; any other view type throws
        // ClassCastException.
        CommentReplyActivity activity = (CommentReplyActivity) presenter.view;
        // OkHttp calls back off the main thread, so the UI work goes through runOnUiThread.
        activity.runOnUiThread(new PublishFailTask(activity));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        CommentReplyActivity activity = (CommentReplyActivity) presenter.view;
        // An empty body parses to null, which falls to the failure branch below.
        CommentReplyProductRespond respond = new Gson().fromJson(response.body().string(), CommentReplyProductRespond.class);
        if (respond != null && respond.getCode() == 200) {
            // The productId given at construction is set on the reply before PublishReplyTask
            // receives it.
            respond.setProductId(productId);
            activity.runOnUiThread(new PublishReplyTask(activity, respond));
        } else {
            activity.runOnUiThread(new PublishFailTask(activity));
        }
    }
}
